package app.transition

/** A share channel chosen on the share sheet (its index among the options). */
class Transition(@JvmField val channel: Int)
