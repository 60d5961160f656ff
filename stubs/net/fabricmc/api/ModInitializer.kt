// Stand-in for Fabric Loader: the entrypoint type, and a main that starts the mod like the loader.
package net.fabricmc.api

import net.lansarex.configurableeverything.Entrypoint

fun interface ModInitializer {
    fun onInitialize()
}

fun main() = Entrypoint().onInitialize()
