// Host stand-in.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private double x, y, z;

    public Entity(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /**
     * Checks the block each call; Minecraft returns a flag updated while ticking.
     */
    public boolean isInWater() {
        return level.getFluidState(BlockPos.containing(x, y, z)).is(FluidTags.WATER);
    }
}
