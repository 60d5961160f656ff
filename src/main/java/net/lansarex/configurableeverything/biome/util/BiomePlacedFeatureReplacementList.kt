/*
 * Describes which biomes get which placed-feature replacements, where the biome is picked either
 * by a single biome key or by a biome tag and paired with a list of replacement entries. CODEC
 * reads and writes it in data form, and STREAM_CODEC sends the same two fields over the network.
 */
package net.lansarex.configurableeverything.biome.util

import com.mojang.datafixers.util.Either
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import io.netty.buffer.ByteBuf
import net.lansarex.configurableeverything.util.MutableListCodec
import net.minecraft.core.registries.Registries
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec
import net.minecraft.resources.ResourceKey
import net.minecraft.tags.TagKey
import net.minecraft.world.level.biome.Biome

public data class BiomePlacedFeatureReplacementList(
    @JvmField public var biome: Either<ResourceKey<Biome>, TagKey<Biome>>,
    @JvmField public var replacements: List<PlacedFeatureReplacement>
) {
    companion object {
        /**
         * Either tries the plain biome key first and falls back to a tag; hashedCodec expects tags
         * written with a leading '#', which a key cannot contain, so the two forms do not overlap.
         */
        @JvmField
        public val CODEC: Codec<BiomePlacedFeatureReplacementList> =
            RecordCodecBuilder.create { instance ->
                instance.group(
                    Codec.either<ResourceKey<Biome>, TagKey<Biome>>(
                        ResourceKey.codec(Registries.BIOME),
                        TagKey.hashedCodec(Registries.BIOME)
                    ).fieldOf("biome").forGetter {it.biome},
                    MutableListCodec(PlacedFeatureReplacement.CODEC, 0, Int.MAX_VALUE)
                        .fieldOf("replacements")
                        .forGetter {it.replacements},
                ).apply(instance, ::BiomePlacedFeatureReplacementList)
            }

        /**
         * Writes biome, then replacements, in the same order as the constructor parameters, and
         * decoding rebuilds the object through that constructor.
         */
        @JvmField
        public val STREAM_CODEC: StreamCodec<ByteBuf, BiomePlacedFeatureReplacementList> =
            StreamCodec.composite(
                ByteBufCodecs.either<ByteBuf, ResourceKey<Biome>, TagKey<Biome>>(
                    ResourceKey.streamCodec(Registries.BIOME),
                    TagKey.streamCodec(Registries.BIOME)
                ),
                BiomePlacedFeatureReplacementList::biome,
                ByteBufCodecs.list<ByteBuf, PlacedFeatureReplacement>().apply(PlacedFeatureReplacement.STREAM_CODEC),
                BiomePlacedFeatureReplacementList::replacements,
                ::BiomePlacedFeatureReplacementList
            )
    }
}
