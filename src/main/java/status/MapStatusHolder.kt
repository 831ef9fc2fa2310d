package status

/** A holder whose delegate answers lookups by key (SwitchTask kind 16 reads key 34 through it). */
class MapStatusHolder(@JvmField val delegate: Any?)
