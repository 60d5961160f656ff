// Stand-in for Minecraft's ResourceKey: a registry entry named by a namespace:path id.
package net.minecraft.resources

import com.mojang.serialization.Codec
import net.minecraft.network.codec.ByteBufCodecs

data class ResourceKey<T>(val location: String) {
    companion object {
        fun id(value: Any?, mark: String = "") = Regex("$mark([a-z0-9_.-]+:)?[a-z0-9_./-]+").matchEntire(value as String)
            ?.value?.drop(mark.length)?.let { if (':' in it) it else "minecraft:$it" } ?: error("Bad id: $value")

        /**
         * The registry argument is ignored here, whereas Minecraft's keys also store their
         * registry.
         */
        fun <T> codec(registry: ResourceKey<T>) = Codec { ResourceKey<T>(id(it)) }
        fun <T> streamCodec(registry: ResourceKey<T>) = ByteBufCodecs.STRING_UTF8.map({ ResourceKey<T>(it) }, { it.location })
    }
}
