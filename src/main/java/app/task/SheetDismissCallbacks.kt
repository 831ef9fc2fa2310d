/*
 * Each invocation dismisses the bottom sheet held in payload and returns Unit; the argument passed
 * in is never read, and any kind other than 13 or 14 throws.
 */
package app.task

import app.dialog.BindingBottomSheetFragment
import app.dialog.GradientBottomSheetFragment

/**
 * The bottom sheets' dismiss callbacks, split out of [UiCallback] (kinds 13 and 14, same
 * arguments).
 */
class SheetDismissCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            13 -> {
                // The cast throws ClassCastException if payload is not a
                // BindingBottomSheetFragment, so the payload's type must match the kind.
                val fragment = payload as BindingBottomSheetFragment<*>
                fragment.dismiss()
                return Unit
            }
            14 -> {
                val fragment = payload as GradientBottomSheetFragment
                fragment.dismiss()
                return Unit
            }
            else -> throw IllegalArgumentException("SheetDismissCallbacks kind $kind")
        }
    }
}
