/*
 * Defines the hot spring stone block, which owns a HotSpringStoneBlockEntity and routes ticking to
 * it: the entity's clientTick runs on the client and its tick runs on the server.
 * spawnSteamParticles is the client-side visual called from clientTick. When water sits directly
 * above the stone, it tries three random nearby columns, climbs each one to its water surface and
 * releases smoke there. It also sometimes adds a bubble pop straight over the stone.
 */
package com.branetia.heartyhotsprings.block;

import com.mojang.serialization.MapCodec;
import com.branetia.heartyhotsprings.block.entity.HotSpringStoneBlockEntity;
import com.branetia.heartyhotsprings.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class HotSpringStoneBlock extends BaseEntityBlock {

    /**
     * Returned by codec(); simpleCodec builds the block from its properties alone.
     */
    public static final MapCodec<HotSpringStoneBlock> CODEC = simpleCodec(HotSpringStoneBlock::new);

    /**
     * Cap on how many blocks a steam column may climb looking for the water surface.
     */
    private static final int MAX_SURFACE_SEARCH = 24;
    /**
     * Maximum horizontal offset, in blocks, of a steam column from the stone.
     */
    private static final double WANDER_RADIUS = 4.0D;
    /**
     * Steam attempts per call; an attempt that lands on a column without water yields no particle.
     */
    private static final int PARTICLES_PER_TICK = 3;

    public HotSpringStoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HotSpringStoneBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                             BlockEntityType<T> type) {
        // createTickerHelper returns null unless the type is HOT_SPRING_STONE, so each ticker only
        // ever sees this block entity.
        return level.isClientSide
                ? createTickerHelper(type, ModBlockEntities.HOT_SPRING_STONE.get(),
                        (lvl, pos, blockState, be) -> HotSpringStoneBlockEntity.clientTick(lvl, pos, blockState, be))
                : createTickerHelper(type, ModBlockEntities.HOT_SPRING_STONE.get(),
                        (lvl, pos, blockState, be) -> HotSpringStoneBlockEntity.tick(lvl, pos, blockState, be));
    }

    /**
     * Does nothing unless the block above the stone is water, so a dry or buried stone never
     * steams.
     */
    public static void spawnSteamParticles(Level level, BlockPos pos, RandomSource random) {
        if (!level.getFluidState(pos.above()).is(FluidTags.WATER)) return;

        for (int i = 0; i < PARTICLES_PER_TICK; i++) {
            // nextDouble is in [0,1), so the factor spans [-1,1), is scaled to [-4,4) and rounds
            // to a whole offset from -4 to 4; for example 0.9 gives 0.8, then 3.2, then 3.
            int offsetX = (int) Math.round((random.nextDouble() * 2.0D - 1.0D) * WANDER_RADIUS);
            int offsetZ = (int) Math.round((random.nextDouble() * 2.0D - 1.0D) * WANDER_RADIUS);
            BlockPos.MutableBlockPos column = new BlockPos.MutableBlockPos(
                    pos.getX() + offsetX,
                    pos.getY() + 1,
                    pos.getZ() + offsetZ);

            // Skips columns whose block at the stone's level plus one is not water, so the edges
            // of a small pool can get fewer than three plumes.
            if (!level.getFluidState(column).is(FluidTags.WATER)) continue;

            // Moves up while the block above is still water, stopping on the topmost water block
            // or after 24 steps; with water three deep, the column rises two blocks.
            for (int searched = 0; searched < MAX_SURFACE_SEARCH; searched++) {
                if (!level.getFluidState(column.above()).is(FluidTags.WATER)) break;
                column.move(0, 1, 0);
            }

            // Jitters the position by up to 0.4 of a block around the column centre so plumes do
            // not line up on the grid.
            double x = column.getX() + 0.5D + (random.nextDouble() - 0.5D) * 0.8D;
            double z = column.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 0.8D;
            // Puts the particle just above the top face of the highest water block found.
            double y = column.getY() + 1.02D;

            // Picks either smoke type with even odds; the true flag forces the particle to show,
            // and the upward speed falls between 0.045 and 0.07.
            level.addAlwaysVisibleParticle(
                    random.nextBoolean()
                            ? ParticleTypes.WHITE_SMOKE
                            : ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    true,
                    x,
                    y,
                    z,
                    0.0D,
                    0.045D + random.nextDouble() * 0.025D,
                    0.0D);
        }

        // nextInt(5) returns 0 about once in five calls, so bubble pops are rarer than steam.
        if (random.nextInt(5) == 0) {
            level.addAlwaysVisibleParticle(
                    ParticleTypes.BUBBLE_POP,
                    true,
                    pos.getX() + 0.5D,
                    pos.getY() + 1.05D,
                    pos.getZ() + 0.5D,
                    0.0D,
                    0.05D,
                    0.0D);
        }
    }
}
