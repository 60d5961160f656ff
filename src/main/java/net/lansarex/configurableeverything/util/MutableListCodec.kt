package net.lansarex.configurableeverything.util

import com.mojang.serialization.Codec

/** Decodes a mutable list whose size lies in minSize..maxSize. */
class MutableListCodec<A>(val elementCodec: Codec<A>, val minSize: Int, val maxSize: Int) : Codec<MutableList<A>> {
    override fun decode(value: Any?) = (value as List<*>).mapTo(ArrayList()) { elementCodec.decode(it) }
        .also { require(it.size in minSize..maxSize) { "Size ${it.size} is not in $minSize..$maxSize" } }
}
