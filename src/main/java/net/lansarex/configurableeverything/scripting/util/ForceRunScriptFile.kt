/*
 * Compiles one script file of a given ScriptType through ScriptingUtil.compileScript.
 */
package net.lansarex.configurableeverything.scripting.util

import java.io.File

import kotlin.script.experimental.api.CompiledScript

@Suppress("unused")
suspend fun forceRunScriptFile(file: File, type: ScriptType): Pair<CompiledScript, File> {
    // Passes false as the third argument, which compileScriptFile leaves out.
    return ScriptingUtil.compileScript(file, type, false)
}
