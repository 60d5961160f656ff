// Stand-in for DataFixerUpper's serialization. No job writes through a codec, so codecs only
// decode plain values (maps, lists, numbers, strings, booleans); getters and xmap's `from` go unused.
package com.mojang.serialization

import com.google.gson.*
import com.mojang.datafixers.util.Either
import com.mojang.serialization.codecs.RecordCodecBuilder

fun interface Codec<A> {
    fun decode(value: Any?): A

    fun <T> parse(ops: DynamicOps<T>, input: T) = decode(ops.toPlain(input))

    fun fieldOf(name: String) = MapCodec(name, this)

    fun <B> xmap(to: (A) -> B, from: (B) -> A) = Codec { to(decode(it)) }

    companion object {
        val INT = Codec { (it as Number).toInt() }
        val STRING = Codec { it as String }

        fun <L, R> either(left: Codec<L>, right: Codec<R>) = Codec<Either<L, R>> {
            try { Either.left(left.decode(it)) } catch (e: Exception) { Either.right(right.decode(it)) }
        }
    }
}

class MapCodec<A>(val name: String, val codec: Codec<A>) {
    // Java's List is also MutableList; here list codecs give MutableList, so getters are untyped.
    fun <O> forGetter(getter: (O) -> Any?) = RecordCodecBuilder<O, A>(this)

    fun decode(map: Any?) = codec.decode((map as Map<*, *>)[name] ?: error("No field $name"))
}

interface DynamicOps<T> {
    fun toPlain(input: T): Any?
    fun fromPlain(value: Any?): T
}

class Dynamic<T>(val ops: DynamicOps<T>, val value: T) {
    fun <R> convert(outOps: DynamicOps<R>) = Dynamic(outOps, outOps.fromPlain(ops.toPlain(value)))
}

object JsonOps : DynamicOps<JsonElement> {
    val INSTANCE get() = this
    private val gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()

    override fun toPlain(input: JsonElement): Any? = gson.fromJson(input, Any::class.java)
    override fun fromPlain(value: Any?): JsonElement = gson.toJsonTree(value)
}
