/*
 * Wraps one string, fix, so that both codecs treat an entry as that bare string. In JSON an entry
 * is written as a plain value such as a, not as an object, and on the wire it is a single UTF-8
 * string.
 */
package net.lansarex.configurableeverything.datafixer.util

import com.mojang.serialization.Codec
import io.netty.buffer.ByteBuf
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec

/** One data fix of a schema, named by its id. */
data class DataFixEntry(@JvmField var fix: String) {
    companion object {
        @JvmField
        val CODEC: Codec<DataFixEntry> = Codec.STRING.xmap(::DataFixEntry, DataFixEntry::fix)

        @JvmField
        val STREAM_CODEC: StreamCodec<ByteBuf, DataFixEntry> = ByteBufCodecs.STRING_UTF8.map(::DataFixEntry, DataFixEntry::fix)
    }
}
