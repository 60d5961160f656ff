/*
 * Pairs a schema version number with its list of data-fix entries and gives two codecs for it, one
 * for serialized data and one for network buffers, each rebuilding the record through its
 * constructor.
 */
package net.lansarex.configurableeverything.datafixer.util

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import io.netty.buffer.ByteBuf
import net.lansarex.configurableeverything.util.MutableListCodec
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec

/**
 * Both fields are mutable and exposed as Java fields, so holders can change them in place after
 * decoding.
 */
data class SchemaEntry(@JvmField var version: Int, @JvmField var entries: MutableList<DataFixEntry>) {
    companion object {
        /**
         * The list is read under the key "data_fixes", not "entries", and may hold from zero to
         * Int.MAX_VALUE elements.
         */
        @JvmField
        val CODEC: Codec<SchemaEntry> =
            RecordCodecBuilder.create { instance ->
                instance
                    .group(
                        Codec.INT
                            .fieldOf("version")
                            .forGetter { obj: SchemaEntry -> obj.version },
                        MutableListCodec(DataFixEntry.CODEC, 0, Int.MAX_VALUE)
                            .fieldOf("data_fixes")
                            .forGetter { obj: SchemaEntry -> obj.entries }
                    ).apply(instance) { version, entries -> SchemaEntry(version, entries) }
            }

        /**
         * No key names are written: the version int comes first, then the entry list, so both
         * sides must keep this order.
         */
        @JvmField
        val STREAM_CODEC: StreamCodec<ByteBuf, SchemaEntry> =
            StreamCodec.composite(
                ByteBufCodecs.INT,
                { obj: SchemaEntry -> obj.version },
                ByteBufCodecs.list<ByteBuf, DataFixEntry>().apply(DataFixEntry.STREAM_CODEC),
                { obj: SchemaEntry -> obj.entries },
                { version: Int, entries: MutableList<DataFixEntry> -> SchemaEntry(version, entries) }
            )
    }
}
