// Host stand-in.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return new MapCodec<>() {
        };
    }

    public static class Properties {
        /**
         * Ignores block, unlike Minecraft, which copies its properties.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            return new Properties();
        }
    }
}
