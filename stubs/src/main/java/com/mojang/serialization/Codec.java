// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.function.*;

public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
    public static final Codec<Float> FLOAT = new Codec<>(Object::toString, value -> Float.valueOf((String) value));
    public static final Codec<Integer> INT = new Codec<>(Object::toString, value -> Integer.valueOf((String) value));
    public static final Codec<Boolean> BOOL = new Codec<>(Object::toString, value -> Boolean.valueOf((String) value));

    public MapCodec<A> fieldOf(String name) {
        return field(name, () -> {
            // DataFixerUpper reports a missing key as an error result; this stub throws instead.
            throw new IllegalStateException("No key " + name);
        });
    }

    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(name, () -> defaultValue);
    }

    private MapCodec<A> field(String name, Supplier<A> missing) {
        return new MapCodec<>((value, map) -> map.put(name, encoder.apply(value)),
                map -> map.containsKey(name) ? decoder.apply(map.get(name)) : missing.get());
    }
}
