/*
 * Holds a pair of strings and gives two codecs for it. CODEC decodes a map that has an "original"
 * and a "replacement" field. STREAM_CODEC writes original and then replacement as UTF-8 strings to
 * a byte buffer, and reads them back in the same order.
 */
package net.lansarex.configurableeverything.biome.util

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import io.netty.buffer.ByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec

/** Swaps the placed feature original for replacement. */
data class PlacedFeatureReplacement(@JvmField var original: String, @JvmField var replacement: String) {
    companion object {
        @JvmField
        val CODEC: Codec<PlacedFeatureReplacement> = RecordCodecBuilder.create { instance ->
            instance.group(
                Codec.STRING.fieldOf("original").forGetter {it.original},
                Codec.STRING.fieldOf("replacement").forGetter {it.replacement},
            ).apply(instance, ::PlacedFeatureReplacement)
        }

        /**
         * The order of the pairs in composite sets the wire order, so swapping them would read
         * older data with the two fields exchanged.
         */
        @JvmField
        val STREAM_CODEC: StreamCodec<ByteBuf, PlacedFeatureReplacement> = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, PlacedFeatureReplacement::original,
            ByteBufCodecs.STRING_UTF8, PlacedFeatureReplacement::replacement,
            ::PlacedFeatureReplacement
        )
    }
}
