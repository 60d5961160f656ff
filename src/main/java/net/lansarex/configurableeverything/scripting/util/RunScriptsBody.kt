/*
 * Suspending top-level entry point that evaluates scripts by delegating to
 * ScriptingUtil.evalScripts.
 */
package net.lansarex.configurableeverything.scripting.util

@Suppress("unused")
suspend fun runScriptsBody() {
    ScriptingUtil.evalScripts()
}
