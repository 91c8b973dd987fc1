/*
 * Registers the hot spring stone's block entity type with NeoForge. The type is built lazily from
 * HotSpringStoneBlockEntity's constructor and is valid only on the HOT_SPRING_STONE block.
 */
package com.branetia.heartyhotsprings.registry;

import com.branetia.heartyhotsprings.HeartyHotSprings;
import com.branetia.heartyhotsprings.block.entity.HotSpringStoneBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    /**
     * The deferred register of block entity types under the mod id; entries become usable only
     * after it has been attached to the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "heartyhotsprings");

    /**
     * The type holder read by HotSpringStoneBlockEntity's constructor and by the block's ticker;
     * the block holder is resolved inside the supplier, so the block must be registered first.
     */
    @SuppressWarnings("DataFlowIssue") // build(null): no data fixer type is given
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HotSpringStoneBlockEntity>> HOT_SPRING_STONE =
            BLOCK_ENTITY_TYPES.register("hot_spring_stone", () ->
                    BlockEntityType.Builder.of(HotSpringStoneBlockEntity::new, HeartyHotSprings.HOT_SPRING_STONE.get())
                            .build(null));
}
