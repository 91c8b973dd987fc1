/*
 * A healing mob effect: the game passes the remaining duration to shouldApplyEffectTickThisTick,
 * and on multiples of 20 applyEffectTick adds 1.0 health and returns true to keep the effect.
 */
package com.branetia.heartyhotsprings.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Heals half a heart whenever the remaining duration is a multiple of 20 ticks.
 */
public class ToastyMobEffect extends MobEffect {

    private static final int HEAL_INTERVAL_TICKS = 20;
    private static final float HEAL_AMOUNT = 1.0F;

    public ToastyMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // The amplifier is ignored, so higher levels heal no more often; a duration of 40 heals at
        // 40 and 20.
        return duration % HEAL_INTERVAL_TICKS == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        entity.heal(HEAL_AMOUNT);
        return true;
    }
}
