/*
 * Carves a level, roughly round pool into the terrain during world generation. place picks a
 * radius from 3 to 6. It keeps the columns inside a ragged circle whose solid surface lies at the
 * same height as the origin's, and gives up unless at least ten remain. It then floods those
 * columns, deepest at the centre, and walls off lower outside neighbours with their own top block
 * so the water stays in. Last, it sets a few hot spring stones on the pool floor, the first at the
 * floor cell nearest the centre.
 */
package com.branetia.heartyhotsprings.worldgen;

import com.mojang.serialization.Codec;
import com.branetia.heartyhotsprings.HeartyHotSprings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class HotSpringFeature extends Feature<NoneFeatureConfiguration> {

    private static final int MIN_RADIUS = 3;
    private static final int MAX_RADIUS = 6;
    private static final int MIN_DEPTH = 2;
    private static final int MAX_EXTRA_DEPTH = 3;
    private static final int MIN_STONE_FLOOR_DEPTH = 2;
    private static final int MIN_STONES = 2;
    private static final int MAX_STONES = 5;
    private static final int MIN_VALID_COLUMNS = 10;

    private static final int[][] CARDINAL_OFFSETS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    public HotSpringFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        // nextInt(4) is 0 to 3, so the radius is 3 to 6.
        int radius = MIN_RADIUS + random.nextInt(MAX_RADIUS - MIN_RADIUS + 1);
        int surfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, origin.getX(), origin.getZ()) - 1;

        List<BlockPos> flatColumns = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // One random draw per column: a column is kept only if its distance is at most
                // radius minus up to 1.5, so the rim is ragged; at radius 4, column (3,2) at about
                // 3.61 survives only when the noise is at most 0.39.
                double edgeNoise = random.nextFloat() * 1.5;
                if (dist > radius - edgeNoise) continue;

                int x = origin.getX() + dx;
                int z = origin.getZ() + dz;
                int columnHeight = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1;
                // Only columns whose surface matches the origin's height are kept, which keeps the
                // pool level.
                if (columnHeight != surfaceY) continue;

                BlockPos surfacePos = new BlockPos(x, surfaceY, z);
                BlockState surfaceState = level.getBlockState(surfacePos);
                if (surfaceState.isAir() || !surfaceState.getFluidState().isEmpty()) continue;

                flatColumns.add(surfacePos);
            }
        }

        // Returning false places nothing when the flat area is too small.
        if (flatColumns.size() < MIN_VALID_COLUMNS) return false;

        Set<Long> included = new HashSet<>();
        for (BlockPos column : flatColumns) {
            included.add(columnKey(column.getX(), column.getZ()));
        }

        List<BlockPos> floorPositions = new ArrayList<>();
        Map<Long, Integer> rimDepth = new HashMap<>();
        for (BlockPos column : flatColumns) {
            int cdx = column.getX() - origin.getX();
            int cdz = column.getZ() - origin.getZ();
            double dist = Math.sqrt(cdx * cdx + cdz * cdz);
            // Depth falls from 5 at the centre to 2 at the rim; at radius 5, a column 2.5 away
            // gives factor 0.5, 1.5 rounds to 2, so depth is 4.
            double depthFactor = 1.0 - Math.min(1.0, dist / radius);
            int depth = MIN_DEPTH + (int) Math.round(depthFactor * MAX_EXTRA_DEPTH);

            for (int i = 0; i < depth; i++) {
                level.setBlock(new BlockPos(column.getX(), surfaceY - i, column.getZ()),
                        Blocks.WATER.defaultBlockState(), 3);
            }
            if (depth >= MIN_STONE_FLOOR_DEPTH) {
                // Records the lowest water block of the column, which a stone may replace later.
                floorPositions.add(new BlockPos(column.getX(), surfaceY - depth + 1, column.getZ()));
            }

            // Lower neighbouring columns need a wall so the water cannot spill out.
            for (int[] offset : CARDINAL_OFFSETS) {
                int nx = column.getX() + offset[0];
                int nz = column.getZ() + offset[1];
                long key = columnKey(nx, nz);
                if (included.contains(key)) continue;
                int neighborHeight = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, nx, nz) - 1;
                // Only outside neighbours lower than the pool surface need a wall; merge keeps the
                // deepest depth among the pool columns beside it.
                if (neighborHeight < surfaceY) {
                    rimDepth.merge(key, depth, Math::max);
                }
            }
        }

        for (Map.Entry<Long, Integer> entry : rimDepth.entrySet()) {
            // Unpacks columnKey: shifting recovers x, and intValue takes the low 32 bits back as a
            // signed z.
            int nx = (int) (entry.getKey() >> 32);
            int nz = entry.getKey().intValue();
            int depth = entry.getValue();
            // The wall copies the neighbour's own top block and fills down from the pool surface
            // to the recorded depth.
            BlockState rimMaterial = level.getBlockState(
                    new BlockPos(nx, level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, nx, nz) - 1, nz));
            for (int i = 0; i < depth; i++) {
                level.setBlock(new BlockPos(nx, surfaceY - i, nz), rimMaterial, 3);
            }
        }

        // Sorting by distance to the origin puts the most central floor cell at index 0.
        floorPositions.sort(Comparator.comparingDouble(pos -> pos.distSqr(origin)));
        // Aims for 2 to 5 stones, capped at the number of floor cells.
        int targetStones = MIN_STONES + random.nextInt(MAX_STONES - MIN_STONES + 1);
        int stonesToPlace = Math.min(targetStones, floorPositions.size());
        for (int i = 0; i < stonesToPlace; i++) {
            // Later stones use random indices that may repeat, index 0 included, so fewer distinct
            // stones can appear.
            int index = i == 0 ? 0 : random.nextInt(floorPositions.size());
            level.setBlock(floorPositions.get(index),
                    HeartyHotSprings.HOT_SPRING_STONE.get().defaultBlockState(), 3);
        }

        return true;
    }

    // Packs x into the high 32 bits and z into the low 32 bits.
    private static long columnKey(int x, int z) {
        // Masking z stops a negative z from sign-extending over x; without it, z = -1 would set
        // all 64 bits.
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }
}
