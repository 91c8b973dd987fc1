// Host stand-in.
package net.minecraft.core.particles;

/**
 * An enum here, so values() works; Minecraft's ParticleTypes is a class of fields.
 */
public enum ParticleTypes implements ParticleOptions {
    WHITE_SMOKE, CAMPFIRE_COSY_SMOKE, BUBBLE_POP
}
