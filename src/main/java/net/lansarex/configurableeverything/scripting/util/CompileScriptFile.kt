/*
 * Compiles one script file of a given ScriptType by delegating to ScriptingUtil.compileScript.
 */
package net.lansarex.configurableeverything.scripting.util

import java.io.File

import kotlin.script.experimental.api.CompiledScript

suspend fun compileScriptFile(file: File, type: ScriptType): Pair<CompiledScript, File> {
    return ScriptingUtil.compileScript(file, type)
}
