// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries

import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.biome.Biome

object Registries {
    val BIOME = ResourceKey<Biome>("minecraft:worldgen/biome")
}
