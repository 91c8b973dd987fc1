// Host stand-in.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private float health = 20.0F;

    public LivingEntity(Level level) {
        super(level);
    }

    public void tick() {
        activeEffects.values().removeIf(effect -> !effect.tick(this));
    }

    public boolean addEffect(MobEffectInstance effect) {
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public void heal(float amount) {
        setHealth(health + amount);
    }

    public float getHealth() { return health; }

    public void setHealth(float health) {
        // Caps at 20 with no floor, unlike Minecraft, which clamps between 0 and maximum health.
        this.health = Math.min(health, 20.0F);
    }
}
