/*
 * Converts one file between two DynamicOps formats and writes it under the output directory at the
 * same relative path. The caller's parser builds the input value, Dynamic re-encodes it, and the
 * caller's writer turns it into text. It returns null on success, or a ConversionError naming the
 * input path if any step throws.
 */
package net.lansarex.configurableeverything.scripting.util.api.conversion

import com.mojang.serialization.Dynamic
import com.mojang.serialization.DynamicOps
import java.io.FileInputStream
import java.nio.file.Files
import java.nio.file.Path

/**
 * Single-file conversion utilities.
 */
object FileConversion {

    /**
     * Converts a single file.
     */
    @JvmStatic
    fun <I, O> convertFile(
        inputPath: Path,
        outputDirectory: Path,
        relativePath: Path,
        inputOps: DynamicOps<I>,
        outputOps: DynamicOps<O>,
        inputExtension: String,
        outputExtension: String,
        createInputBase: (FileInputStream) -> I,
        writeOutput: (O) -> String
    ): DatapackConversion.ConversionError? {
        return try {
            // The stream is closed by use before conversion starts, even if the parser throws.
            val base = FileInputStream(inputPath.toFile()).use { fis ->
                createInputBase(fis)
            }

            val converted = Dynamic(inputOps, base).convert(outputOps).value

            val outRelative = relativePath.toString().let { str ->
                if (str.endsWith(".$inputExtension")) {
                    // This swaps only a trailing matching extension. For example, "a/b.json" with
                    // "json" and "snbt" drops 5 characters and becomes "a/b.snbt". Other names
                    // keep their original extension.
                    str.dropLast(inputExtension.length + 1) + ".$outputExtension"
                } else str
            }

            val outputPath = outputDirectory.resolve(outRelative)
            Files.createDirectories(outputPath.parent)

            Files.writeString(outputPath, writeOutput(converted))

            null
        } catch (e: Exception) {
            // If the exception has no message, its toString text is used.
            DatapackConversion.ConversionError(inputPath, "Failed to convert: ${e.message ?: e}")
        }
    }
}
