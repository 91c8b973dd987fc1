// Host stand-in.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    /**
     * The tag holds a bare name, with no fluid registry key.
     */
    public static final TagKey<Fluid> WATER = new TagKey<>("water");
}
