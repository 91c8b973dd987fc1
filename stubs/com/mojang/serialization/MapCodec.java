// Host stand-in.
package com.mojang.serialization;

public interface MapCodec<A> {
}
