// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.function.*;

import com.mojang.serialization.*;

public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> field) {
    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>()).codec();
    }

    public static final class Instance<O> {
        /**
         * DataFixerUpper's group takes up to sixteen fields; this stub takes exactly two.
         */
        public <F1, F2> Group<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new Group<>(first, second);
        }
    }

    public record Group<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new MapCodec<>((value, map) -> {
                first.field.encoder().accept(first.getter.apply(value), map);
                second.field.encoder().accept(second.getter.apply(value), map);
            }, map -> constructor.apply(first.field.decoder().apply(map), second.field.decoder().apply(map)));
        }
    }
}
