package net.lansarex.configurableeverything.scripting.util

/** Kinds of script; MAIN is what the start runs. */
enum class ScriptType { MAIN }
