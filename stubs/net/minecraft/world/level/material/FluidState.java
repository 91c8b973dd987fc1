// Host stand-in.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

/**
 * Only water or empty, unlike Minecraft's per-fluid states.
 */
public record FluidState(TagKey<Fluid> tag) {
    public static final FluidState EMPTY = new FluidState(null);
    public static final FluidState WATER = new FluidState(FluidTags.WATER);

    public boolean isEmpty() {
        return tag == null;
    }

    public boolean is(TagKey<Fluid> tag) {
        return tag.equals(this.tag);
    }
}
