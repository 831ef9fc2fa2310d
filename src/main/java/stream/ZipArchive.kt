package stream

import okio.FileSystem
import okio.Path

/** An opened zip: where it is, the file system it is read from, and its entries by path. */
class ZipArchive(@JvmField val zipPath: Path, @JvmField val fileSystem: FileSystem, @JvmField val entries: Map<Path, Any>)
