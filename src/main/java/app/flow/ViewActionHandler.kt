/*
 * Runs one click or selection action per case number, reading the report, ID-search and feedback
 * fragments and their bindings that the constructor passes in as target and arg. Submit cases
 * check the input, show a loading dialog, and then start a coroutine task through
 * CoroutineLauncher with mode 3. Selection cases update fragment state, such as selectedPosition,
 * before anything is submitted. Case numbers not listed here go to FriendRowClick with the same
 * target, case and arg.
 */
package app.flow

import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia


import app.adapter.MarkerUserViewHolder
import app.adapter.MomentFriendAdapter
import adapter.ChatClickHandler
import adapter.MultiTypeAdapter
import app.context.ContextProvider
import app.core.ToastUtil
import app.feedback.SubmitFeedbackJob
import app.friend.binding.IdSearchBinding
import app.friend.binding.ReportBinding
import app.friend.binding.SingleFieldBinding
import app.invite.share.ShareController
import app.location.DispatchTask
import app.location.ScreenViewTask
import app.report.ReportTask
import app.task.MultiTaskCoroutine
import app.task.IdSearchTask
import app.task.SuspendTask
import app.transition.Transition
import app.work.CoroutineLauncher

import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.UserLiteBean
import `fun`.calrovel.app.ui.other.ReportFragment
import `fun`.calrovel.app.ui.relation.IdSearchFragment
import `fun`.calrovel.app.ui.setup.FeedbackFragment

/**
 * Single-argument callback that runs one of several UI, paging and database actions,
 * chosen by [caseId].
 */
class ViewActionHandler(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    /**
     * The caseId picks how target and arg are cast, so a mismatched pairing fails with a
     * ClassCastException at the first cast. The result is Unit, except in the fallback, which
     * returns whatever FriendRowClick gives back.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            16 -> {
                val fragment = target as ReportFragment
                val binding = arg as ReportBinding
                val pos = fragment.selectedPosition
                val img = fragment.selectedItems
                val desc = binding.descriptionInput.text?.toString()?.trim().orEmpty()
                // The report type is checked before the content, so with no type chosen only the
                // first toast appears, even if the description is empty too.
                if (pos < 0) {
                    ToastUtil.showToast("请选择举报类型")
                } else if (img.isEmpty() && desc.isEmpty()) {
                    ToastUtil.showToast("请上传图片或添加举报描述")
                } else {
                    (fragment.viewModel.value as app.dialog.LoadingDialog).show()
                    CoroutineLauncher.launch(fragment, null, ReportTask(img, fragment, desc, pos, null), 3)
                }
                return Unit
            }
            17 -> {
                val group = target as LinearLayout
                val fragment = arg as ReportFragment
                val confirmAction = value as View
                // Tapping the option that is already selected does nothing, so the delayed task
                // and the button update below do not run again.
                if (confirmAction.isSelected) {
                    return Unit
                } else {
                    val childCount = group.childCount
                    var idx = 0
                    // All children are cleared before the tapped one is marked, so at most one
                    // child of the group stays selected.
                    while (idx < childCount) {
                        group.getChildAt(idx).isSelected = false
                        idx++
                    }
                    confirmAction.isSelected = true
                    // The delayed ScreenViewTask is posted only when no type was chosen before
                    // (-1), which is the first pick.
                    if (fragment.selectedPosition == -1) {
                        confirmAction.postDelayed(ScreenViewTask(15, fragment), 400L)
                    }
                    val incoming = confirmAction.tag as Int
                    fragment.selectedPosition = incoming
                    val binding = fragment.binding as ReportBinding?
                    binding?.submitButton?.let {
                        // The submit button is enabled by the same rule as case 16. For example,
                        // if the tag is 3, there are no images and the description is blank, the
                        // button stays disabled.
                        when {
                             incoming < 0 -> it.isEnabled = false
                             fragment.selectedItems.size > 0 -> it.isEnabled = true
                             else -> it.isEnabled = !binding.descriptionInput.text.isNullOrBlank()
                        }
                    }
                    return Unit
                }
            }
            18 -> {
                val holder = target as MarkerUserViewHolder
                val fragment = arg as ReportFragment
                // Positions below the image count hold picked images and ignore the tap. With 2
                // images, a tap at position 2 opens the image-only picker.
                if (holder.bindingAdapterPosition < fragment.selectedItems.size) {
                    return Unit
                } else {
                    fragment.imagePicker.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                    return Unit
                }
            }
            19 -> {
                val p = target as ShareController
                ShareController.share(p, arg as Transition)
                return Unit
            }
            23 -> {
                val binding = target as IdSearchBinding
                val fragment = arg as IdSearchFragment
                binding.idInput.clearFocus()
                val idText = binding.idInput.text?.toString()?.trim()
                // The trim result is null only when the input text is null, so an empty ID still
                // gets through this check.
                if (idText != null) {
                    fragment.viewModel.value.show()
                    // Both tasks start one after the other on the same fragment. The uptime start
                    // time is read after the first launch and then given to IdSearchTask.
                    CoroutineLauncher.launch(fragment, null, SuspendTask(binding, null, 4), 3)
                    val start = SystemClock.uptimeMillis()
                    CoroutineLauncher.launch(fragment, null, IdSearchTask(start, fragment, binding, idText, null), 3)
                }
                return Unit
            }
            27 -> {
                val fragment = target as FeedbackFragment
                val binding = arg as SingleFieldBinding
                val tabPosition = binding.tabs.selectedTabPosition
                val description = binding.contentInput.text?.toString()?.trim() ?: ""
                val images = fragment.imageList
                val contact = binding.contactInput.text?.toString()?.trim()
                // Only the description is required. Contact info, images and the tab index are
                // sent as they are, and contact may be null.
                if (description.isEmpty()) {
                    ToastUtil.showToast("请输入反馈内容")
                } else {
                    (fragment.itemTouchHelper.value as app.dialog.LoadingDialog).show()
                    CoroutineLauncher.launch(fragment, null, SubmitFeedbackJob(images, fragment, contact, description, tabPosition, null), 3)
                }
                return Unit
            }
            28 -> {
                val holder = target as MarkerUserViewHolder
                val fragment = arg as FeedbackFragment
                // Same rule as case 18: only a position at or past the image count opens the
                // picker.
                if (holder.bindingAdapterPosition >= fragment.imageList.size) {
                    fragment.imagePicker.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                }
                return Unit
            }
            else -> {
                // The friend row click (kind 29 and any other unmatched kind) is in FriendRowClick.
                return FriendRowClick(target, caseId, arg).invoke(value)
            }
        }
    }
}
