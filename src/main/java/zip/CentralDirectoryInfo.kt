package zip

/** A zip's end of central directory record: entry count, comment length, directory offset. */
class CentralDirectoryInfo(@JvmField val entryCount: Long, @JvmField val commentLength: Int, @JvmField val centralDirectoryOffset: Long)
