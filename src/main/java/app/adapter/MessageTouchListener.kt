/*
 * Turns raw touches on a message view into item events for a ChatStatusEventHandler. A press
 * immediately reports an ItemLongPressEvent with the view's tag index and its centre in window
 * coordinates. Lifting before the long-press timeout turns that into an ItemClickEvent, while
 * moving too far, a second finger or a cancel resets to IdleState. Each state change is passed to
 * the callback, and the parent is barred from intercepting touches while a press is pending.
 */
package app.adapter

import adapter.ChatStatusEventHandler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

class MessageTouchListener(
    private val callback: ChatStatusEventHandler
) :
    View.OnTouchListener {
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    private var state: MomentEvent = IdleState
    private var downX = 0f
    private var downY = 0f
    /**
     * Example: a scaled touch slop of 8 px gives 8 * 8 * 4 = 256, so the press is dropped once the
     * finger moves 16 px.
     */
    private var touchSlopSquared = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                val touchSlop: Int = ViewConfiguration.get(v.context).scaledTouchSlop
                // square of twice the touch slop
                touchSlopSquared = touchSlop * touchSlop * 4f

                val location = IntArray(2)
                v.getLocationInWindow(location)

                // The view's tag must be an Int holding the item index; any other tag throws here.
                val index = v.tag as Int
                val centerX = location[0] + v.width / 2
                val centerY = location[1] + v.height / 2
                val event = ItemLongPressEvent(index, centerX, centerY)
                state = event
                callback.invoke(event)
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val prevState = state
                // Example: with a 500 ms timeout, a 200 ms tap becomes a click, while a 700 ms
                // hold reports IdleState on release.
                state = if (
                    prevState is ItemLongPressEvent &&
                    event.eventTime - event.downTime < longPressTimeout
                ) {
                    ItemClickEvent(
                        prevState.index,
                        prevState.x,
                        prevState.y,
                    )
                } else {
                    IdleState
                }
                callback.invoke(state)
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val prevState = state
                if (prevState is ItemLongPressEvent) {
                    val distanceSquared =
                        (downX - event.x) * (downX - event.x) + (downY - event.y) * (downY - event.y)

                    if (distanceSquared >= touchSlopSquared) {
                        state = IdleState
                        callback.invoke(state)
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }

                    // While a press is pending, moves are consumed, even those inside the slop.
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN -> {
                state = IdleState
                callback.invoke(state)
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return false
    }
}
