package classpath

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

/**
 * The class-path resource file system SwitchTask kind 9 lists the roots of (a copy of okio's
 * ResourceFileSystem): the class loader whose "" and META-INF/MANIFEST.MF resources name the
 * directory and jar roots, and the file system those roots are read from.
 */
class ClassPathScanner(@JvmField val classLoader: ClassLoader, @JvmField val fileSystem: FileSystem) {
    companion object {
        /** The root every class-path root is mounted at. */
        @JvmField
        val rootPath: Path = "/".toPath()
    }
}

/** One central directory entry of a zip: where its local header is and its path in the zip. */
class ZipEntryInfo(@JvmField val path: Path, @JvmField val localHeaderOffset: Long, @JvmField val size: Long, @JvmField val compressedSize: Long)
