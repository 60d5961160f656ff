// Stand-in for Minecraft's TagKey: a registry's tag, written #namespace:path.
package net.minecraft.tags

import com.mojang.serialization.Codec
import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.resources.ResourceKey

data class TagKey<T>(val location: String) {
    companion object {
        /**
         * The registry argument is ignored here, whereas Minecraft's TagKey stores its registry.
         */
        fun <T> hashedCodec(registry: ResourceKey<T>) = Codec { TagKey<T>(ResourceKey.id(it, "#")) }
        fun <T> streamCodec(registry: ResourceKey<T>) = ByteBufCodecs.STRING_UTF8.map({ TagKey<T>(it) }, { it.location })
    }
}
