package app.flow2

import android.view.View
import app.map.marker.MessageType
import app.map.marker.SwitchEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import `fun`.calrovel.app.ui.main.MainFragment

/**
 * Kind 1: the group sheet. Back stays enabled while it shows; once it is hidden the map's
 * selection goes back to the default.
 */
class GroupSheetCallback(
    private val fragment: MainFragment,
    private val kind: Int,
) : BottomSheetCallback() {

    override fun onSlide(view: View, f: Float) {
    }

    override fun onStateChanged(view: View, i: Int) {
        if (kind != 1) return
        fragment.backPressedCallback.isEnabled = i != BottomSheetBehavior.STATE_HIDDEN
        if (i == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.getMainViewModel().dispatch(SwitchEvent(MessageType.INSTANCE))
        }
    }
}
