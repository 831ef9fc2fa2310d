package stream

import okio.BufferedSource
import java.io.InputStream

/**
 * An InputStream over an okio source (BufferedSource.inputStream()); kind 1 is the decode's
 * stream and is the only one used.
 */
class SourceInputStream(source: BufferedSource, @JvmField val kind: Int) : InputStream() {
    private val stream = source.inputStream()

    override fun read(): Int = stream.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)

    override fun available(): Int = stream.available()

    override fun close() = stream.close()
}
