// Host stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block) {
    public boolean is(Block block) {
        return this.block == block;
    }

    /**
     * Unlike Minecraft, cave and void air are not air.
     */
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public FluidState getFluidState() {
        return block == Blocks.WATER ? FluidState.WATER : FluidState.EMPTY;
    }
}
