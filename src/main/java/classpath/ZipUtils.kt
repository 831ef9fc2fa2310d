package classpath

import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath
import java.io.IOException

object ZipUtils {
    /** An int as 0x-prefixed hex, for error texts. */
    @JvmStatic
    fun hex(value: Int): String = "0x" + Integer.toHexString(value)

    /**
     * Reads one central directory file header (signature 0x02014b50) from [source]; 32-bit sizes
     * and offsets only (zip64 extra fields are skipped).
     */
    @JvmStatic
    fun readEntry(source: BufferedSource): ZipEntryInfo {
        val signature = source.readIntLe()
        if (signature != 33639248) {
            throw IOException("bad zip: expected " + hex(33639248) + " but was " + hex(signature))
        }
        // version made by, version needed, flags, method, time, date, crc
        source.skip(16L)
        val compressedSize = source.readIntLe().toLong() and 0xffffffffL
        val size = source.readIntLe().toLong() and 0xffffffffL
        val nameLength = source.readShortLe().toInt() and 0xffff
        val extraLength = source.readShortLe().toInt() and 0xffff
        val commentLength = source.readShortLe().toInt() and 0xffff
        // disk number, internal attributes, external attributes
        source.skip(8L)
        val localHeaderOffset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameLength.toLong())
        if (name.indexOf('\u0000') != -1) {
            throw IOException("bad zip: filename contains 0x00")
        }
        source.skip(extraLength.toLong())
        source.skip(commentLength.toLong())
        return ZipEntryInfo(("/".toPath() / name), localHeaderOffset, size, compressedSize)
    }

    /** The entries by path. */
    @JvmStatic
    fun buildIndex(entries: List<ZipEntryInfo>): Map<Path, ZipEntryInfo> {
        val index = LinkedHashMap<Path, ZipEntryInfo>()
        for (entry in entries) {
            index[entry.path] = entry
        }
        return index
    }
}
