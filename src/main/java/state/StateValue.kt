package state

/** A value read through a holder (moment detail arguments: the moment being shown). */
class StateValue(@JvmField val value: Any?)
