/*
 * Holds ConversionError, which pairs a file path with a message.
 */
package net.lansarex.configurableeverything.scripting.util.api.conversion

import java.nio.file.Path

/** Results of datapack conversion. */
object DatapackConversion {
    data class ConversionError(val path: Path, val message: String)
}
