package app.adapter

/** No row pressed (MessageTouchListener's resting state). */
object IdleState : MomentEvent() {
    override fun toString(): String = "Idle"
}
