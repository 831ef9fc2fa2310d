/*
 * Handles a tap on the moment detail's popup menu, using the tapped view's id to pick the action.
 * Report opens the report screen with the moment's id and an object type of 1. Any other id first
 * calls notifyUpdate, then may dispatch a visibility change or open the delete confirmation.
 * target must be the PopupWindow, arg the DetailFragment and value the tapped View, or the casts
 * throw.
 */
package app.flow

import android.view.View
import android.widget.PopupWindow
import androidx.navigation.fragment.findNavController
import app.dialog.CipherState
import app.comment.VisibilityChange
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.MomentBean
import `fun`.calrovel.app.ui.moment.DetailFragment
import androidx.core.os.bundleOf

/**
 * The moment detail's menu popup click, split out of [ViewActionHandler] (kind 8, same arguments).
 */
class MomentDetailViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Any caseId other than 8 throws IllegalArgumentException, so this class serves only that
        // kind.
        when (caseId) {
            8 -> {
                val parent = target as PopupWindow
                val fragment = arg as DetailFragment
                val confirmAction = value as View
                // The popup is dismissed before any branch runs.
                parent.dismiss()
                if (confirmAction.id == R.id.tvReport) {
                    val navController = fragment.findNavController()
                    // The view model's current moment must be non-null here, since casting null to
                    // MomentBean throws.
                    val id = (fragment.getViewModel().detail.moment.value as MomentBean).id
                    navController.navigate(
                        R.id.destReport,
                        bundleOf(*arrayOf(
                            Pair("objectId", id),
                            Pair("objectType", 1)
                        )),
                        null
                    )
                } else {
                    // The visibility options map tvAll, tvFriends and tvMySelf to 0, 1 and 2.
                    // Delete only opens a confirmation whose result key is "delete_moment".
                    fragment.notifyUpdate()
                    // An id matching none of these four still gets notifyUpdate above but
                    // dispatches nothing.
                    when (confirmAction.id) {
                        R.id.tvAll -> fragment.getViewModel()
                            .dispatch(VisibilityChange(0))
                        R.id.tvFriends -> fragment.getViewModel()
                            .dispatch(VisibilityChange(1))
                        R.id.tvMySelf -> fragment.getViewModel()
                            .dispatch(VisibilityChange(2))
                        R.id.tvDelete -> {
                            CipherState.showConfirmDialog(fragment.findNavController(),
                                "删除这个分享",
                                "删除后将无法恢复，确定要删除吗？",
                                null, "取消", "delete_moment", null, 200
                            )
                        }
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("MomentDetailViewActions kind $caseId")
        }
    }
}
