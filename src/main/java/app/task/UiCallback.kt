/*
 * Wraps several UI callbacks in one function object that switches on an integer kind and casts
 * payload to the type that kind expects. Kinds 7, 19 and 23 treat the argument as
 * WindowInsetsCompat, apply it as padding or margins and return CONSUMED, so the insets are not
 * passed further down. All other kinds ignore the argument, dismiss a screen or step back, and
 * return Unit. A kind paired with the wrong payload type throws ClassCastException at the cast.
 */
package app.task

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.findNavController
import app.friend.binding.IdSearchBinding
import app.friend.binding.AvatarBinding
import app.friend.binding.ReportBinding
import app.insets.applyViewInsets
import app.insets.withInsetsForType
import app.invite.share.ShareItem
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.other.ReportFragment
import `fun`.calrovel.app.ui.relation.IdSearchFragment
import `fun`.calrovel.app.ui.setup.FeedbackFragment
import `fun`.calrovel.app.ui.start.WebActivity
import `fun`.calrovel.app.ui.start.WebFragment

class UiCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            7 -> {
                val binding = payload as ReportBinding
                val insets = result as WindowInsetsCompat
                // Asking for systemBars or ime together gives the larger inset on each side, so
                // this bottom is the keyboard height when the keyboard is open and the navigation
                // bar height otherwise.
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Worked numbers: with the keyboard at 900, bars at 120 and scroll padding at 80,
                // diff is 700. With the keyboard closed it is 120 − 120 − 80 = −80, which is
                // clamped to 0.
                var diff = (imeInsets.bottom - systemBarInsets.bottom) - binding.scrollView.getPaddingBottom()
                if (diff < 0) {
                    diff = 0
                }
                val contentPanel = binding.contentPanel
                // Only the bottom padding changes; the other three sides keep their current
                // values.
                contentPanel.setPadding(
                    contentPanel.getPaddingLeft(),
                    contentPanel.getPaddingTop(),
                    contentPanel.getPaddingRight(),
                    diff,
                )
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    // Scroll far past the end so the bottom of the content stays visible above the keyboard
                    binding.scrollView.scrollTo(0, Int.MAX_VALUE / 2)
                }
                return WindowInsetsCompat.CONSUMED
            }
            8 -> {
                val fragment = payload as ReportFragment
                fragment.dismiss()
                return Unit
            }
            11 -> {
                val item = payload as ShareItem
                item.textView.getLayout()
                return Unit
            }
            19 -> {
                val headerBinding = payload as AvatarBinding
                val insets = result as WindowInsetsCompat
                // The root's left, top and right padding are set to 0, and its bottom matches the
                // system bars. The title is moved below the status area with a top margin instead.
                headerBinding.root.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                val titleView = headerBinding.tvTitle
                val layoutParams = titleView.getLayoutParams()
                val marginParams = layoutParams as ViewGroup.MarginLayoutParams
                marginParams.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                // The margin is written back through setLayoutParams so that the change is applied
                // to the view.
                titleView.setLayoutParams(marginParams)
                return WindowInsetsCompat.CONSUMED
            }
            23 -> {
                val binding = payload as IdSearchBinding
                val insets = result as WindowInsetsCompat
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                // Unlike kind 7, nothing is subtracted: the full combined bottom inset becomes the
                // padding, for example 900 with the keyboard open and 120 with it closed.
                binding.root.setPadding(
                    binding.root.getPaddingLeft(),
                    binding.root.getPaddingTop(),
                    binding.root.getPaddingRight(),
                    imeInsets.bottom,
                )
                return WindowInsetsCompat.CONSUMED
            }
            24 -> {
                val fragment = payload as IdSearchFragment
                fragment.dismiss()
                return Unit
            }
            26 -> {
                // Set flag k of k7.d_2, an unidentified R8-renamed library object with no class in the
                // tree; no caller builds kind 26.
                return Unit
            }
            27 -> {
                val fragment = payload as FeedbackFragment
                fragment.dismiss()
                return Unit
            }
            28 -> {
                val activity = payload as WebActivity
                val webView = activity.webView
                // Back first walks the page history inside the WebView. Only when there is no
                // history, or no WebView, does it close the activity.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    activity.finish()
                }
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, so an unknown kind must still carry a
                // WebFragment or the cast throws.
                val fragment = payload as WebFragment
                val webView = fragment.webView
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // The fragment version leaves by navigating up in the nav graph instead of
                    // finishing an activity.
                    fragment.findNavController().navigateUp()
                }
                return Unit
            }
        }
    }
}
