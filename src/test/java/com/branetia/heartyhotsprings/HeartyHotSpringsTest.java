/*
 * JUnit tests that load the mod once through HotSpringsExample.loadMod, then check it in small
 * worlds. They cover the resolved holders and config screen, the shape of a placed spring, refusal
 * on unfit ground, the stone's server tick, client steam, Toasty's healing rhythm and the worldgen
 * data files. The helpers put, is and blocks set single blocks, test one block and snapshot a 19 ×
 * 19 × 9 box; tickStone places a stone at (0, 1, 0) and ticks it once.
 */
package com.branetia.heartyhotsprings;

import static example.HotSpringsExample.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.branetia.heartyhotsprings.registry.ModBlockEntities;
import com.branetia.heartyhotsprings.registry.ModEffects;
import com.branetia.heartyhotsprings.registry.ModFeatures;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

class HeartyHotSpringsTest {
    /**
     * Static fields initialise in order, so the mod is loaded before HOT_STONE reads its holder.
     */
    private static final ModContainer CONTAINER = loadMod("Tester");
    private static final Block HOT_STONE = HeartyHotSprings.HOT_SPRING_STONE.get();

    @Test
    void loadingResolvesTheHoldersAndRegistersTheConfigScreen() {
        assertNotNull(ModBlockEntities.HOT_SPRING_STONE.get());
        assertNotNull(ModEffects.TOASTY.get());
        assertNotNull(ModFeatures.HOT_SPRING.get());
        assertInstanceOf(ConfigurationScreen.class, CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(CONTAINER, null));
    }

    @Test
    void springDigsALevelPoolWithStonesOnItsFloorAndWallsLowerGround() {
        Level level = world(false);
        assertTrue(place(level, RandomSource.create(0), 0));
        // The centre column must hold stone at y 3 and water from y 4 up to the old surface at 7.
        for (int y = 3; y <= 7; y++) assertTrue(is(level, 0, y, 0, y > 3 ? WATER : HOT_STONE));
        int stones = 0;
        int walls = 0;
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                for (int y = 0; y <= 8; y++) {
                    // Water may appear only in columns whose water reaches y 7 with air at y 8, so
                    // the pool surface is level with the ground.
                    if (is(level, x, y, z, WATER)) assertTrue(is(level, x, 7, z, WATER) && is(level, x, 8, z, AIR));
                    if (is(level, x, y, z, HOT_STONE)) {
                        stones++;
                        // Every stone sits on stone with water directly above it.
                        assertTrue(is(level, x, y + 1, z, WATER) && is(level, x, y - 1, z, STONE));
                    }
                }
            }
            // North of z -4 the ground drops to y 1; it is walled with stone as deep as the water beside it.
            int depth = 0;
            while (is(level, x, 7 - depth, -4, WATER) || is(level, x, 7 - depth, -4, HOT_STONE)) depth++;
            // With depth 3, y 7, 6 and 5 at z -5 must be stone and y 4 air; with depth 0 only y 7
            // is checked and must be air.
            for (int y = 7; y >= 7 - depth; y--) assertTrue(is(level, x, y, -5, y > 7 - depth ? STONE : AIR));
            walls += depth;
        }
        // Between 1 and 5 stones, and at least one wall block somewhere along z -5.
        assertTrue(stones >= 1 && stones <= 5 && walls > 0);
    }

    @Test
    void springRefusesWaterAirAndTooFewFlatColumnsWithoutChangingABlock() {
        // A world of water, a 3 × 3 stone pillar, and an empty world are the three refusals.
        Level pond = new Level(false, 0);
        fill(pond, -9, 0, -9, 9, 7, 9, WATER);
        Level plateau = new Level(false, 0);
        fill(plateau, -1, 0, -1, 1, 7, 1, STONE);
        for (Level level : List.of(pond, plateau, new Level(false, 0))) {
            List<BlockState> before = blocks(level);
            // A refused placement must return false and leave the 19 × 19 × 9 snapshot unchanged.
            assertFalse(place(level, RandomSource.create(0), 0));
            assertEquals(before, blocks(level));
        }
    }

    @Test
    void stoneWarmsBathersAndMeltsIceOnlyOnTheBeatUnderWater() {
        // Time 20 should act; 21 is off the beat; -20 runs at time 20 but with air above the
        // stone.
        for (long time : new long[] {20, 21, -20}) {
            Level level = new Level(false, 0);
            fill(level, -8, 0, -8, 8, 0, 8, STONE);
            // Water at (1, 1, 0) holds the bather; water at (6, 1, 0) holds a bather too far away.
            put(level, WATER, 1, 1, 0, 6, 1, 0);
            put(level, time < 0 ? AIR : WATER, 0, 2, 0);
            // Ice at (3, 1, 0) should melt; ice at (2, 1, 2) is covered by stone and (4, 1, 4)
            // lies farther off, and both must stay.
            put(level, ICE, 3, 1, 0, 2, 1, 2, 4, 1, 4);
            put(level, STONE, 2, 2, 2);
            put(level, FROSTED_ICE, 0, 1, 3);
            put(level, SNOW, 0, 1, -3);
            LivingEntity bather = spawn(level, 1.5, 1.5, 0.5);
            List<LivingEntity> dryOrFar = List.of(spawn(level, -1.5, 1.5, 0.5), spawn(level, 6.5, 1.5, 0.5));
            // The absolute value lets the -20 case tick at time 20, so only the missing water
            // decides it.
            level.setGameTime(Math.abs(time));
            tickStone(level);

            boolean acts = time == 20;
            MobEffectInstance toasty = bather.getEffect(ModEffects.TOASTY);
            // Toasty must be present with exactly 40 ticks left only when the stone acts.
            assertEquals(acts, toasty != null && toasty.getDuration() == 40);
            dryOrFar.forEach(living -> assertNull(living.getEffect(ModEffects.TOASTY)));
            assertEquals(acts, is(level, 3, 1, 0, WATER) && is(level, 0, 1, 3, WATER) && is(level, 0, 1, -3, AIR));
            assertTrue(is(level, 2, 1, 2, ICE) && is(level, 4, 1, 4, ICE));
        }
    }

    @Test
    void clientStoneSteamsOnlyAboveWater() {
        for (Block pool : new Block[] {WATER, AIR}) {
            Level level = new Level(true, 0);
            // Fills y 2..3 of a 5 × 5 area with water or air above the stone that tickStone places
            // at y 1.
            fill(level, -2, 2, -2, 2, 3, 2, pool);
            for (int tick = 0; tick < 100; tick++) tickStone(level);
            // Every particle other than BUBBLE_POP counts as steam.
            List<Level.Particle> steam = level.particles.stream().filter(p -> p.type() != ParticleTypes.BUBBLE_POP).toList();
            assertEquals(pool == WATER, !steam.isEmpty());
            for (Level.Particle puff : steam) {
                assertTrue(puff.y() > 4 && is(level, (int) Math.floor(puff.x()), 3, (int) Math.floor(puff.z()), WATER));
            }
        }
    }

    @Test
    void toastyHealsOnMultiplesOf20TicksOnly() {
        LivingEntity bather = new LivingEntity(null);
        bather.setHealth(10.0F);
        // The loop variable equals the remaining duration before each tick, so health is 11 after
        // the heal at 40 until the heal at 20 makes it 12.
        bather.addEffect(new MobEffectInstance(ModEffects.TOASTY, 40, 0, false, false, true));
        for (int tick = 40; tick >= 20; tick--) {
            bather.tick();
            assertEquals(tick > 20 ? 11.0F : 12.0F, bather.getHealth());
        }
    }

    @Test
    void worldGenerationDataLeadsToTheRegisteredFeature() throws Exception {
        // Each data file must name heartyhotsprings:hot_spring under the given key, tracing the
        // biome modifier to the placed and configured features and then the feature type; the
        // match requires exactly one space after the colon.
        String[][] chain = {{"neoforge/biome_modifier", "features"}, {"worldgen/placed_feature", "feature"}, {"worldgen/configured_feature", "type"}};
        for (String[] link : chain) {
            String json = new String(getClass().getResourceAsStream("/data/heartyhotsprings/" + link[0] + "/hot_spring.json").readAllBytes());
            assertTrue(json.contains("\"" + link[1] + "\": \"heartyhotsprings:hot_spring\""), link[0]);
        }
    }

    private static void tickStone(Level level) {
        // Overwrites (0, 1, 0) with the stone on every call before ticking it.
        put(level, HOT_STONE, 0, 1, 0);
        tickStones(level, List.of(new BlockPos(0, 1, 0)));
    }

    private static void put(Level level, Block block, int... xyz) {
        // Takes coordinates as triples; a length that is not a multiple of 3 throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < xyz.length; i += 3) fill(level, xyz[i], xyz[i + 1], xyz[i + 2], xyz[i], xyz[i + 1], xyz[i + 2], block);
    }

    private static boolean is(Level level, int x, int y, int z, Block block) {
        return level.getBlockState(new BlockPos(x, y, z)).is(block);
    }

    private static List<BlockState> blocks(Level level) {
        // The index decodes as x = i % 19 - 9, z = i / 19 % 19 - 9 and y = i / 361, covering x and
        // z -9..9 and y 0..8; i = 380 gives (-9, 1, -8).
        return IntStream.range(0, 19 * 19 * 9).mapToObj(i -> level.getBlockState(new BlockPos(i % 19 - 9, i / 361, i / 19 % 19 - 9))).toList();
    }
}
