/*
 * Mod entry point: the constructor attaches the block register and the block entity, feature and
 * effect registers to the given mod event bus. Each register fills its holders when that bus posts
 * the matching RegisterEvent. HOT_SPRING_STONE is such a holder and yields its block only after
 * that.
 */
package com.branetia.heartyhotsprings;

import com.branetia.heartyhotsprings.block.HotSpringStoneBlock;
import com.branetia.heartyhotsprings.registry.ModBlockEntities;
import com.branetia.heartyhotsprings.registry.ModEffects;
import com.branetia.heartyhotsprings.registry.ModFeatures;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The same id as the namespace passed to DeferredRegister below and used in the data paths the
 * test reads.
 */
@Mod("heartyhotsprings")
public class HeartyHotSprings {

    public static final Logger LOGGER = LoggerFactory.getLogger(HeartyHotSprings.class);

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "heartyhotsprings");

    /**
     * The stone block copies all properties of vanilla stone.
     */
    public static final DeferredHolder<Block, HotSpringStoneBlock> HOT_SPRING_STONE =
            BLOCKS.register("hot_spring_stone", () -> new HotSpringStoneBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)));

    public HeartyHotSprings(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
    }
}
