// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = new Block(new Properties());
    public static final Block STONE = new Block(new Properties());
    /**
     * A plain Block here; Minecraft's water is a LiquidBlock.
     */
    public static final Block WATER = new Block(new Properties());
    public static final Block ICE = new Block(new Properties());
    public static final Block FROSTED_ICE = new Block(new Properties());
    public static final Block SNOW = new Block(new Properties());
}
