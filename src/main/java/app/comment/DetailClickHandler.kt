/*
 * Handles the moment detail screen's view callbacks, and the constructor's kind picks what each
 * invoke does. Kind 0 lays out the input bar, the cancel button or comment list, and the container
 * padding from window insets. It caches a capped bottom margin in fragment.peekHeight. Kind 1
 * sends the typed comment, kind 2 toggles the lazily built options popup, and any other kind
 * expands or collapses the description. Kind 2 and the last kind share fragment.pendingBinding and
 * the expandMask alpha, so opening the menu first collapses expanded text.
 */
package app.comment

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.transition.TransitionManager
import app.core.Session
import app.dialog.ThrottledClickListener
import app.flow.MomentDetailViewActions
import app.friend.binding.FragMomentDetailBinding
import app.friend.binding.MomentMenuBinding
import app.util5.MapApiRequest
import util.Density
import `fun`.calrovel.app.ui.moment.DetailFragment

/**
 * 详情页视图回调：按 kind 处理窗口边距、发送评论、更多菜单与正文展开/收起
 */
class DetailClickHandler(
    private val fragment: DetailFragment,
    private val binding: FragMomentDetailBinding,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Same as the primary constructor with the first two arguments swapped.
     */
    constructor(binding: FragMomentDetailBinding, fragment: DetailFragment, kind: Int) : this(fragment, binding, kind)

    /**
     * Kind 0 casts value to WindowInsetsCompat and kind 2 casts it to the anchor View, so a value
     * of another type throws ClassCastException. The other kinds ignore it.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val insets = value as WindowInsetsCompat
                val systemBars = insets.getInsets(519)
                val ime = insets.getInsets(527)
                val container = binding.container
                MapApiRequest.applyPadding(binding.root, systemBars)

                // This is the keyboard height above the system bars: an ime bottom of 900px with
                // system bars of 48px gives 852. The container's bottom padding is its top padding
                // plus the larger of this and the capped margin, floored at 16dp. With top padding
                // 0 and a margin of 40 that is 852 while typing and 40 once the ime bottom drops
                // to 0.
                val imeBottom = ime.bottom - systemBars.bottom
                // Any raw bottom inset larger than Density.dp(16) is replaced by that cap.
                var currentMargin = insets.getInsets(16).bottom
                val maxMargin = Density.dp(16)
                if (currentMargin > maxMargin) {
                    currentMargin = maxMargin
                }

                // 底部边距（上限 16dp）变化时才重新设置底部控件的外边距
                if (currentMargin != fragment.peekHeight) {
                    // Caching the value lets repeated dispatches with the same margin skip the
                    // layout-param writes below, each of which requests a new layout.
                    fragment.peekHeight = currentMargin

                    val inputBar = binding.inputBar
                    val params = inputBar.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = Density.dp(72) + currentMargin
                    inputBar.layoutParams = params
                    // A null sheetBinding makes the safe call yield null, so the 64dp-plus-margin
                    // bottom margin goes to the comment list instead; only one of the two views is
                    // changed.
                    fragment.sheetBinding?.cancelButton.let { button ->
                        val target: View = button ?: binding.commentList
                        (target.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            bottomMargin = Density.dp(64) + currentMargin
                        }.let { target.layoutParams = it }
                    }
                }

                // 底部内边距取输入法高度与底部边距中的较大者，且不少于 16dp
                container.updatePadding(
                    bottom = maxOf(container.paddingTop + maxOf(imeBottom, currentMargin), Density.dp(16))
                )
                // This runs on every dispatch, whether or not the margin changed.
                fragment.eventChannel.value = insets.isVisible(8)
                WindowInsetsCompat.CONSUMED
            }

            1 -> {
                // Whitespace-only input is not dispatched, but the field is still cleared and the
                // input collapsed.
                val content = binding.editText.text?.toString()?.trim()
                if (!content.isNullOrEmpty()) {
                    fragment.hideKeyboard()
                    fragment.viewModel.dispatch(CommentContent(content))
                }
                binding.editText.text?.clear()
                fragment.inputController.collapse()
                Unit
            }

            2 -> {
                val view = value as View
                val expandable = fragment.pendingBinding
                if (expandable != null && !expandable.collapsed) {
                    expandable.animateCollapse(false)
                    binding.expandMask.alpha = 0f
                }
                // The popup is built once and kept on the fragment, so the owner check below
                // chooses its items only at first open.
                var popup = fragment.menuPopup
                if (popup == null) {
                    val menuBinding = MomentMenuBinding.inflate(fragment.layoutInflater, fragment.binding?.root)
                    popup = PopupWindow(
                        menuBinding.root,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    popup.isOutsideTouchable = true
                    val listener = ThrottledClickListener("menu", 500L, MomentDetailViewActions(popup, 8, fragment))
                    // 自己发布的动态显示管理项，否则只显示非作者可用的项
                    if (fragment.viewModel.moment.value.uid == Session.getUserId()) {
                        menuBinding.editItem.setOnClickListener(listener)
                        menuBinding.editItem.visibility = View.VISIBLE
                        menuBinding.deleteItem.setOnClickListener(listener)
                        menuBinding.deleteItem.visibility = View.VISIBLE
                        menuBinding.tvMySelf.setOnClickListener(listener)
                        menuBinding.tvMySelf.visibility = View.VISIBLE
                        menuBinding.visibilityItem.setOnClickListener(listener)
                        menuBinding.visibilityItem.visibility = View.VISIBLE
                    } else {
                        menuBinding.reportItem.setOnClickListener(listener)
                        menuBinding.reportItem.visibility = View.VISIBLE
                    }
                    fragment.menuPopup = popup
                }
                // A tap while the popup is open dismisses it. Otherwise the drop-down opens
                // shifted 80dp left of the anchor.
                if (popup.isShowing) {
                    popup.dismiss()
                } else {
                    popup.showAsDropDown(view, Density.dp(-80), 0)
                }
                Unit
            }

            else -> {
                val expandable = fragment.pendingBinding
                if (expandable != null) {
                    if (expandable.collapsed) {
                        // 展开正文：取消行数限制并显示完整内容
                        val transition = expandable.transition
                        expandable.collapsed = false
                        val textView = expandable.textView
                        val mainContent = expandable.mainContent
                        val sceneRoot = expandable.sceneRoot
                        textView.maxLines = Int.MAX_VALUE
                        textView.text = mainContent
                        if (transition != null) {
                            TransitionManager.beginDelayedTransition(sceneRoot, transition)
                        }
                    } else {
                        expandable.animateCollapse(true)
                    }
                }
                // The mask is 0.3 only while a description exists and is expanded; with no
                // pendingBinding it is 0.
                binding.expandMask.alpha = if (fragment.pendingBinding?.collapsed == false) 0.3f else 0f
                Unit
            }
        }
    }

}
