/*
 * Links the bottom sheet's motion to the friend pager. While the sheet slides, the current card
 * gets side margins and the pager gets a new page transformer. State changes update the back
 * callback, pager swiping and the selected friend. The shared FloatRef holds the last factor
 * applied, so repeated slide offsets do not redo the layout.
 */
package app.flow2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.friend.binding.TabViewHolder
import app.map.marker.MessageType
import app.map.marker.SwitchEvent
import util.Density
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import app.adapter.BindingViewHolder
import app.adapter.MapChatAdapter
import `fun`.calrovel.app.ui.main.MainFragment
import kotlin.jvm.internal.Ref
import androidx.core.math.MathUtils
import kotlin.math.roundToInt

class SheetSlideCallback(
    val fragment: MainFragment,
    val sheetState: Ref.FloatRef,
    val recycler: RecyclerView,
) : BottomSheetCallback() {

    override fun onSlide(view: View, f: Float) {
        // The slide offset is 1 when expanded and 0 when collapsed, so m runs from 0 when expanded
        // to 1 when collapsed or below; for example, f 0.25 gives m 0.75 and margins of
        // Density.dp(24) × 0.75, rounded.
        val m = MathUtils.clamp(1 - f, 0f, 1f)
        if (m != sheetState.element) {
            sheetState.element = m
            val i = (Density.dp(24) * m).roundToInt()
            // sheetState is already updated, so if the holder is not laid out yet, this factor is
            // applied only after m changes again.
            val holder = recycler.findViewHolderForAdapterPosition(fragment.pager.currentItem) as? BindingViewHolder ?: return
            val b = holder.binding as? TabViewHolder ?: return
            val b3 = b.root
            b3.layoutParams = (b3.layoutParams as ViewGroup.MarginLayoutParams).apply { marginStart = i; marginEnd = i }
            fragment.pager.setPageTransformer(TranslationXAnimator(m))
        }
    }

    override fun onStateChanged(view: View, i: Int) {
        val a1 = fragment

        // Back handling stays enabled while this sheet shows, or while the filter sheet exists and
        // is not hidden.
        a1.backPressedCallback.isEnabled = i != BottomSheetBehavior.STATE_HIDDEN ||
                a1.filterSheetBehavior?.state.let { it != null && it != BottomSheetBehavior.STATE_HIDDEN }

        when (i) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // An expanded sheet stops pager swiping until it collapses or half-expands again.
                a1.pager.isUserInputEnabled = false
                a1.locationPermissionHelper?.content?.requestLayout()
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                (a1.pager.adapter as? MapChatAdapter)?.submitList(emptyList<Any>())
                a1.getMainViewModel().dispatch(SwitchEvent(MessageType.INSTANCE))
                a1.getHomeViewModel().handleEvent(LogConfig(0L))
            }

            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HALF_EXPANDED -> a1.pager.isUserInputEnabled = true
        }
    }
}
