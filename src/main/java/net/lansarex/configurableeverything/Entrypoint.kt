/*
 * Starts the mod by running runScriptsBody inside runBlocking, so loading waits until that
 * suspending call has finished.
 */
package net.lansarex.configurableeverything

import kotlinx.coroutines.runBlocking
import net.fabricmc.api.ModInitializer
import net.lansarex.configurableeverything.scripting.util.runScriptsBody

/** The mod's start: runs the scripts. */
class Entrypoint : ModInitializer {
    override fun onInitialize() = runBlocking { runScriptsBody() }
}
