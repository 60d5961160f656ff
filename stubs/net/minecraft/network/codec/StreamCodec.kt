// Stand-in for Minecraft's StreamCodec and ByteBufCodecs: values written to a buffer and read back.
package net.minecraft.network.codec

import com.mojang.datafixers.util.Either
import io.netty.buffer.ByteBuf

class StreamCodec<B, V>(val encode: (B, V) -> Unit, val decode: (B) -> V) {
    fun <O> map(to: (V) -> O, from: (O) -> V) = StreamCodec<B, O>({ b, o -> encode(b, from(o)) }, { to(decode(it)) })

    fun interface CodecOperation<B, S, T> {
        fun apply(codec: StreamCodec<B, S>): StreamCodec<B, T>
    }

    companion object {
        fun <B, C, T1, T2> composite(codec1: StreamCodec<B, T1>, getter1: (C) -> Any?, codec2: StreamCodec<B, T2>, getter2: (C) -> Any?, factory: (T1, T2) -> C) =
            StreamCodec<B, C>({ b, c -> codec1.encode(b, getter1(c) as T1); codec2.encode(b, getter2(c) as T2) }, { factory(codec1.decode(it), codec2.decode(it)) })
    }
}

object ByteBufCodecs {
    val INT = StreamCodec<ByteBuf, Int>({ b, v -> b.writeInt(v) }, ByteBuf::readInt)
    /**
     * The length is written as a four-byte int with no maximum, unlike Minecraft's STRING_UTF8,
     * which writes a VarInt and caps the length.
     */
    val STRING_UTF8 = StreamCodec<ByteBuf, String>({ b, v -> v.toByteArray().let { b.writeInt(it.size).writeBytes(it) } },
        { it.readCharSequence(it.readInt(), Charsets.UTF_8).toString() })

    /**
     * The size is written as a four-byte int here, whereas Minecraft's list() writes a VarInt.
     */
    fun <B : ByteBuf, V> list() = StreamCodec.CodecOperation<B, V, MutableList<V>> { c ->
        StreamCodec({ b, l -> b.writeInt(l.size); l.forEach { c.encode(b, it) } }, { b -> MutableList(b.readInt()) { c.decode(b) } })
    }

    fun <B : ByteBuf, L, R> either(left: StreamCodec<B, L>, right: StreamCodec<B, R>) = StreamCodec<B, Either<L, R>>(
        { b, e -> b.writeBoolean(e.isLeft); e.map({ left.encode(b, it) }, { right.encode(b, it) }) },
        { b -> if (b.readBoolean()) Either.left(left.decode(b)) else Either.right(right.decode(b)) })
}
