// Stand-in for DataFixerUpper's RecordCodecBuilder: decodes a record from a map by field name.
package com.mojang.serialization.codecs

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec

class RecordCodecBuilder<O, F>(val field: MapCodec<F>) {
    class Instance<O> {
        fun <F1, F2> group(first: RecordCodecBuilder<O, F1>, second: RecordCodecBuilder<O, F2>) = P2<O, F1, F2>(first.field, second.field)
    }

    class P2<O, F1, F2>(val first: MapCodec<F1>, val second: MapCodec<F2>) {
        /**
         * Only two-field groups exist and getters are dropped, so this codec cannot encode, unlike
         * DataFixerUpper's.
         */
        fun apply(instance: Instance<O>, factory: (F1, F2) -> O) = Codec { factory(first.decode(it), second.decode(it)) }
    }

    companion object {
        fun <O> create(builder: (Instance<O>) -> Codec<O>) = builder(Instance())
    }
}
