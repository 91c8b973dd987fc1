/*
 * Registers the mod's single mob effect, Toasty, which the hot spring stone applies to living
 * entities in the water around it.
 */
package com.branetia.heartyhotsprings.registry;

import com.branetia.heartyhotsprings.effect.ToastyMobEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "heartyhotsprings");

    /**
     * Registered as beneficial, with the hex value passed to ToastyMobEffect's constructor as its
     * colour.
     */
    public static final DeferredHolder<MobEffect, ToastyMobEffect> TOASTY =
            MOB_EFFECTS.register("toasty", () -> new ToastyMobEffect(MobEffectCategory.BENEFICIAL, 0xFF8C42));
}
