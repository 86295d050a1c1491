/*
 * Turns a name into a URL, File or Reader, with getFile and getReader both resolving through
 * getUrl, and compares two files byte for byte via read-only memory maps.
 */
package ssm.sdk.sign

import java.io.File
import java.io.InputStreamReader
import java.io.Reader
import java.net.URI
import java.net.URL
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.Path

object FileUtils {
    const val FILE = "file:"

    fun getFile(filename: String): File {
        val url = getUrl(filename)
        // File(URI) accepts only "file" URIs, so a classpath resource inside a jar throws here.
        return File(url.toURI())
    }

    // "file:" names are taken as URIs, anything else is looked up on the classpath
    fun getUrl(filename: String): URL {
        return if (filename.startsWith(FILE)) {
            URI(filename).toURL()
        } else {
            // A missing resource makes getResource return null, so this throws
            // NullPointerException.
            Thread.currentThread().contextClassLoader.getResource(filename)!!
        }
    }

    fun getReader(filename: String): Reader {
        val url = getUrl(filename)
        return InputStreamReader(url.openStream())
    }

    fun sameContent(file1: Path, file2: Path): Boolean {
        val mbba: MappedByteBuffer = FileChannel.open(file1).use { fc1 ->
            fc1.map(FileChannel.MapMode.READ_ONLY, 0, fc1.size())
        }
        val mbbb: MappedByteBuffer = FileChannel.open(file2).use { fc2 ->
            fc2.map(FileChannel.MapMode.READ_ONLY, 0, fc2.size())
        }
        // Buffer equality compares the remaining bytes, so files of different sizes are unequal,
        // and the mappings stay usable after their channels close.
        return mbba == mbbb
    }
}
