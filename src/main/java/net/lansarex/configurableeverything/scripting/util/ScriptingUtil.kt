/*
 * Compiles .kts files with one shared JVM scripting host whose classpath is the whole current
 * classpath, and caches each compiled script under its file and type. evalScripts compiles through
 * compileScript, so a file is compiled once per type unless useCache is false.
 */
package net.lansarex.configurableeverything.scripting.util

import java.io.File
import kotlin.script.experimental.api.*
import kotlin.script.experimental.host.toScriptSource
import kotlin.script.experimental.jvm.*
import kotlin.script.experimental.jvmhost.BasicJvmScriptingHost

/** Compiles and runs the mod's Kotlin scripts. */
object ScriptingUtil {
    @JvmField
    var scriptsDirectory = File("scripts")

    private val host = BasicJvmScriptingHost()
    private val configuration = ScriptCompilationConfiguration { jvm { dependenciesFromCurrentContext(wholeClasspath = true) } }
    private val compiled = HashMap<Pair<File, ScriptType>, CompiledScript>()

    suspend fun compileScript(file: File, type: ScriptType, useCache: Boolean = true): Pair<CompiledScript, File> {
        // Removing the entry first makes getOrPut compile the file again and store the fresh
        // result.
        if (!useCache) compiled.remove(file to type)
        return compiled.getOrPut(file to type) { host.compiler(file.toScriptSource(), configuration).valueOrThrow() } to file
    }

    /**
     * Files run sorted by path. If listFiles returns null, for example when the folder is missing,
     * nothing runs. A script that fails to compile or throws stops the remaining scripts.
     */
    suspend fun evalScripts() = scriptsDirectory.listFiles { file -> file.extension == "kts" }?.sorted()?.forEach {
        val result = host.evaluator(compileScript(it, ScriptType.MAIN).first, ScriptEvaluationConfiguration()).valueOrThrow()
        (result.returnValue as? ResultValue.Error)?.let { throw it.error }
    }
}
