package holder

/** A value holder (SwitchTask kind 4 closes the Closeable it holds). */
class MapStatusInfo(@JvmField var value: Any?)
