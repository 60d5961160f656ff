/*
 * Tests the codecs, file conversion and scripting against the stub classes. Each test instance
 * gets its own temporary folder from dir. Each test compares one combined result.
 */
package net.lansarex.configurableeverything

import com.google.gson.JsonParser.*
import com.mojang.serialization.JsonOps
import io.netty.buffer.Unpooled
import kotlin.io.path.*
import kotlinx.coroutines.runBlocking
import net.lansarex.configurableeverything.biome.util.BiomePlacedFeatureReplacementList as Biomes
import net.lansarex.configurableeverything.datafixer.util.SchemaEntry
import net.lansarex.configurableeverything.scripting.util.*
import net.lansarex.configurableeverything.scripting.util.api.conversion.FileConversion
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class JobsTest {
    val dir = createTempDirectory()

    @Test
    fun codecs() {
        // The lenient Gson parser accepts the unquoted keys and values here. The data_fixes field
        // shows up in the printed form as entries.
        val entry = SchemaEntry.CODEC.parse(JsonOps.INSTANCE, parseString("{version: 3, data_fixes: [a]}"))
        // The tag is quoted because lenient Gson would read an unquoted # as the start of a
        // comment. The expected text shows plains taking the key branch and becoming
        // minecraft:plains, and #forest taking the tag branch and becoming #minecraft:forest.
        val biomes = listOf("plains", "'#forest'")
            .map { Biomes.CODEC.parse(JsonOps.INSTANCE, parseString("{biome: $it, replacements: [{original: a, replacement: b}]}")) }
        assertEquals("SchemaEntry(version=3, entries=[DataFixEntry(fix=a)]) [minecraft:plains, #minecraft:forest] b",
            "$entry ${biomes.map { it.biome.map({ it.location }, { "#" + it.location }) }} ${biomes[1].replacements[0].replacement}")
        // Both codecs write into one buffer. Decoding in the same order must give equal values and
        // leave 0 readable bytes, which shows that each reader consumed exactly what its writer
        // wrote.
        val buf = Unpooled.buffer()
        SchemaEntry.STREAM_CODEC.encode(buf, entry)
        biomes.forEach { Biomes.STREAM_CODEC.encode(buf, it) }
        assertEquals(listOf(entry) + biomes + 0,
            listOf(SchemaEntry.STREAM_CODEC.decode(buf)) + biomes.map { Biomes.STREAM_CODEC.decode(buf) } + buf.readableBytes())
    }

    @Test
    fun conversion() {
        // Each run converts in.json into a/in.txt under dir, parsing with Gson and writing the
        // element's string form.
        val input = (dir / "in.json").apply { writeText("{\"n\":2}") }
        fun convert() = FileConversion.convertFile(input, dir, Path("a/in.json"), JsonOps.INSTANCE, JsonOps.INSTANCE,
            "json", "txt", { parseReader(it.reader()) }, { "$it" })
        // A null result means the conversion succeeded.
        assertNull(convert())
        assertEquals(input.readText(), (dir / "a/in.txt").readText())
        // A lone { cannot be parsed, so convert returns an error that carries the input path.
        input.writeText("{")
        assertEquals(input, convert()?.path)
    }

    @Test
    fun scripts() = runBlocking {
        val script = (dir / "a.kts").apply { writeText("System.setProperty(\"ran\", \"yes\")") }.toFile()
        val compiled = compileScriptFile(script, ScriptType.MAIN)
        // A second compile of the same file and type must return an equal pair from the cache,
        // while forceRunScriptFile must produce a different CompiledScript object.
        assertEquals(compiled, compileScriptFile(script, ScriptType.MAIN))
        assertNotSame(compiled.first, forceRunScriptFile(script, ScriptType.MAIN).first)
        // Pointing the scripts folder at dir makes the entrypoint run a.kts, and the system
        // property it sets proves that it ran.
        ScriptingUtil.scriptsDirectory = dir.toFile()
        Entrypoint().onInitialize()
        assertEquals("yes", System.getProperty("ran"))
    }
}
