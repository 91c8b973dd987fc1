/*
 * Registers the hot spring world generation feature so that placed-feature data can refer to it by
 * the id heartyhotsprings:hot_spring.
 */
package com.branetia.heartyhotsprings.registry;

import com.branetia.heartyhotsprings.worldgen.HotSpringFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "heartyhotsprings");

    /**
     * Uses NoneFeatureConfiguration.CODEC because the feature takes no settings.
     */
    public static final DeferredHolder<Feature<?>, HotSpringFeature> HOT_SPRING =
            FEATURES.register("hot_spring", () -> new HotSpringFeature(NoneFeatureConfiguration.CODEC));
}
