/*
 * Checks FileUtils against temporary files and classpath entries: finding files by URI and
 * resource name, reading text, and comparing contents.
 */
package ssm.sdk.sign

import java.io.File
import org.junit.Assert.*
import org.junit.Test

class FileUtilsTest {
    /**
     * The prefix contains a space, which toURI escapes, so getFile must decode the URI to return
     * an equal File.
     */
    private fun temp(text: String) = File.createTempFile("a b", null).apply { deleteOnExit(); writeText(text) }

    @Test
    fun locate() {
        val f = temp("a")
        assertEquals(f, FileUtils.getFile(f.toURI().toString()))
        assertThrows(IllegalArgumentException::class.java) { FileUtils.getFile("org/junit/Test.class") }
        assertTrue(FileUtils.getFile("ssm/sdk/sign/FileUtils.class").isFile)
        assertThrows(NullPointerException::class.java) { FileUtils.getUrl("no/such") }
    }

    @Test
    fun read() {
        assertEquals("hi", FileUtils.getReader(temp("hi").toURI().toString()).use { it.readText() })
    }

    @Test
    fun compare() {
        val a = temp("abc").toPath()
        assertTrue(FileUtils.sameContent(a, temp("abc").toPath()))
        assertFalse(FileUtils.sameContent(a, temp("abd").toPath()))
        // A file whose content is a prefix of the other still counts as different, so length
        // matters as well as bytes.
        assertFalse(FileUtils.sameContent(a, temp("ab").toPath()))
    }
}
