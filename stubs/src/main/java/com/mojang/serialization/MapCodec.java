// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Encodes into and decodes from a plain String-keyed HashMap, unlike DataFixerUpper's MapCodec,
 * which works through DynamicOps.
 */
public record MapCodec<A>(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return new MapCodec<>((value, map) -> encoder.accept(from.apply(value), map), map -> to.apply(decoder.apply(map)));
    }

    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        return new Codec<>(value -> {
            Map<String, Object> map = new HashMap<>();
            encoder.accept(value, map);
            return map;
        }, map -> decoder.apply((Map<String, Object>) map));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }
}
