package tuple

/** Two values (a class-path root: its file system and the path it is mounted from). */
class Pair2(@JvmField val first: Any?, @JvmField val second: Any?)
