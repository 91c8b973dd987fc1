/*
 * Gives the hot spring stone its behaviour, run by the tickers that HotSpringStoneBlock hands out.
 * The server tick runs once every 20 game ticks and only while water covers the stone. Each time,
 * it clears ice and snow from the surface in a disc around the stone and gives the Toasty effect
 * to every living entity in the water nearby. The client tick only chances steam particles through
 * HotSpringStoneBlock.spawnSteamParticles.
 */
package com.branetia.heartyhotsprings.block.entity;

import com.branetia.heartyhotsprings.block.HotSpringStoneBlock;
import com.branetia.heartyhotsprings.registry.ModBlockEntities;
import com.branetia.heartyhotsprings.registry.ModEffects;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class HotSpringStoneBlockEntity extends BlockEntity {

    private static final int TICK_INTERVAL_TICKS = 20;
    private static final double EFFECT_RADIUS = 4.0D;
    private static final int TOASTY_DURATION_TICKS = 40;
    private static final int ICE_MELT_RADIUS = 5;
    private static final float PARTICLE_CHANCE = 0.15F;

    public HotSpringStoneBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HOT_SPRING_STONE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, HotSpringStoneBlockEntity entity) {
        // Runs only when game time is a multiple of 20; the 40-tick effect lasts longer than that
        // gap, so swimmers keep it without a break.
        if (level.getGameTime() % TICK_INTERVAL_TICKS != 0L) return;
        if (!level.getFluidState(pos.above()).is(FluidTags.WATER)) return;

        meltIceAround(level, pos);

        // Inflating the block's box by 4 on every side gives a 9x9x9 cube, not a sphere.
        AABB area = new AABB(pos).inflate(EFFECT_RADIUS);
        List<LivingEntity> nearby = level.getEntitiesOfClass(LivingEntity.class, area, Entity::isInWater);
        for (LivingEntity living : nearby) {
            // Arguments are duration 40, amplifier 0, not ambient, no particles, icon shown.
            living.addEffect(new MobEffectInstance(ModEffects.TOASTY, TOASTY_DURATION_TICKS, 0, false, false, true));
        }
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, HotSpringStoneBlockEntity entity) {
        // nextFloat is in [0,1), so steam is attempted on about 15 percent of client ticks.
        if (level.getRandom().nextFloat() >= PARTICLE_CHANCE) return;
        HotSpringStoneBlock.spawnSteamParticles(level, pos, level.getRandom());
    }

    private static void meltIceAround(Level level, BlockPos pos) {
        BlockPos.MutableBlockPos top = new BlockPos.MutableBlockPos();
        for (int dx = -ICE_MELT_RADIUS; dx <= ICE_MELT_RADIUS; dx++) {
            for (int dz = -ICE_MELT_RADIUS; dz <= ICE_MELT_RADIUS; dz++) {
                // Keeps only offsets inside a circle of radius 5; (3,4) gives 25 and stays, while
                // (4,4) gives 32 and is skipped.
                if (dx * dx + dz * dz > ICE_MELT_RADIUS * ICE_MELT_RADIUS) continue;
                int x = pos.getX() + dx;
                int z = pos.getZ() + dz;

                // The heightmap gives the height just above the top motion-blocking block, so
                // subtracting one reaches that block; only this single top block per column is
                // checked.
                int topY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z) - 1;
                top.set(x, topY, z);
                BlockState topState = level.getBlockState(top);

                if (topState.is(Blocks.ICE) || topState.is(Blocks.FROSTED_ICE)) {
                    level.setBlockAndUpdate(top, Blocks.WATER.defaultBlockState());
                } else if (topState.is(Blocks.SNOW)) {
                    level.setBlockAndUpdate(top, Blocks.AIR.defaultBlockState());
                }
            }
        }
    }
}
