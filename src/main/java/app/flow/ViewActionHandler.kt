package app.flow

import `fun`.calrovel.app.bean.stayGeoPoint
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

import app.adapter.FriendSearchAdapter
import app.adapter.MarkerUserViewHolder
import app.adapter.MomentFriendAdapter
import adapter.ChatClickHandler
import adapter.MultiTypeAdapter
import app.dialog.CipherState
import app.comment.VisibilityChange
import app.context.ContextProvider
import app.executor.LogConfig
import app.core.LogLevel
import app.core.Session
import app.core.ToastUtil
import app.db.SqlDatabase
import app.db.query.DeleteParams
import app.db.query.DeleteQuery
import app.db.query.InsertParams
import app.db.query.InsertQuery
import app.db.query.ReplaceParams
import app.db.query.ReplaceQuery
import app.db.query.SelectParams
import app.db.query.SelectQuery
import app.db.query.UpdateParams
import app.db.query.UpdateQuery
import app.dialog.ClickListeners
import app.feedback.SubmitFeedbackJob
import app.friend.binding.FragBlacklistBinding as BlacklistBinding
import app.friend.binding.CodeInputBinding
import app.friend.binding.FragConversationBinding
import app.friend.binding.IdSearchBinding
import app.friend.binding.LocationPermissionBinding
import app.friend.binding.ProfileBinding
import app.friend.binding.RegisterBinding
import app.friend.binding.ReportBinding
import app.friend.binding.SearchBinding
import app.friend.binding.SingleFieldBinding
import app.flow2.MapAreaViewModel as GeoSearchState
import app.flow2.MainViewModel as GeoSearchTask
import app.flow2.FlagCommand
import app.map.marker.ClusterData
import app.invite.share.ShareController
import app.location.DispatchTask
import androidx.core.view.SoftwareKeyboardControllerCompat as CustomMapListener
import androidx.core.math.MathUtils
import app.net3.LocationStore
import app.profile.support.ProfileActionHandler
import app.report.ReportTask
import app.serial.DataSerializer
import app.task.ActionTask
import app.task.MultiTaskCoroutine
import app.task.PhoneAuthCoroutine
import app.task.SuspendTask
import app.transition.Transition
import app.util5.MapApiRequest
import app.work.CoroutineLauncher
import app.work.WorkUtils
import app.work.data.WorkData
import app.work.data.WorkState

import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.bean.MomentBean
import `fun`.calrovel.app.bean.MomentQueryBean
import `fun`.calrovel.app.bean.StayPointBean
import `fun`.calrovel.app.bean.UserLiteBean
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.login.CodeInputFragment
import `fun`.calrovel.app.ui.login.RegisterFragment
import `fun`.calrovel.app.ui.main.MainFragment
import `fun`.calrovel.app.ui.message.ConversationFragment
import `fun`.calrovel.app.ui.moment.DetailFragment
import `fun`.calrovel.app.ui.other.ReportFragment
import `fun`.calrovel.app.ui.perm.LocationPermissionFragment
import `fun`.calrovel.app.ui.profile.ProfileFragment
import `fun`.calrovel.app.ui.publish.PublishFragment
import `fun`.calrovel.app.ui.relation.IdSearchFragment
import `fun`.calrovel.app.ui.relation.SearchFragment
import `fun`.calrovel.app.ui.setup.BlacklistFragment
import `fun`.calrovel.app.ui.setup.FeedbackFragment
import androidx.core.os.bundleOf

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
     * target and arg are fixed at construction, and value is the callback argument. Their types
     * depend on caseId, so a mismatched pairing throws ClassCastException. Every case returns
     * Unit, except case 3 (CONSUMED insets) and case 13 (the ContextProvider.changes result).
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                val job = target as Job
                val state = arg as GeoSearchState
                val command = value as FlagCommand
                // The target job is cancelled before the new command is submitted.
                job.cancel(null)
                (state as GeoSearchTask).submit(command)
                return Unit
            }
            1 -> {
                val fragment = target as CodeInputFragment
                val binding = arg as CodeInputBinding
                // Continues only while fragment.loading is true.
                if (!fragment.loading.value) {
                    return Unit
                } else  {
                    val code = binding.codeInput.text?.toString().orEmpty()
                    // The code must be exactly 6 characters; any other length only shows a toast.
                    if (code.length != 6) {
                        ToastUtil.showToastRes(R.string.tip_phone_code_error)
                    } else {
                        // action 1 launches PhoneAuthCoroutine with mode 0, and every other action
                        // value uses mode 1.
                        if (fragment.action == 1) {
                            CoroutineLauncher.launch(fragment, null, PhoneAuthCoroutine(fragment, code, null, 0), 3)
                        } else {
                            CoroutineLauncher.launch(fragment, null, PhoneAuthCoroutine(fragment, code, null, 1), 3)
                        }
                    }
                    return Unit
                }
            }
            2 -> {
                val fragment = target as RegisterFragment
                val binding = arg as RegisterBinding
                // Nothing happens until agreed is true. A blank trimmed nickname shows a toast. A
                // gender outside 0..2 is dropped silently, with no toast.
                if (!fragment.agreed.value) {
                    return Unit
                } else  {
                    val name = binding.nicknameInput.text?.toString()?.trim()
                    if (!name.isNullOrEmpty()) {
                        val gender = fragment.gender
                        if (gender in 0..2) {
                            CoroutineLauncher.launch(fragment, null, ActionTask(name, gender, fragment, null, 0) as suspend CoroutineScope.() -> Unit, 3)
                            return Unit
                        } else  {
                            return Unit
                        }
                    } else  {
                        ToastUtil.showToastRes(R.string.error_nickname_empty)
                        return Unit
                    }
                }
            }
            3 -> {
                val fragment = target as MainFragment
                val root = arg as ConstraintLayout
                val insets = value as WindowInsetsCompat
                // The insets are kept on the fragment before use. The root gets navigation-bar
                // (type 2) padding, and the guideline starts below the status-bar (type 1) top
                // inset.
                fragment.windowInsets = insets
                val navigationBarInsets = insets.getInsets(2)
                MapApiRequest.applyPadding(root, navigationBarInsets)
                val binding = fragment.locationPermissionHelper
                if (binding != null) {
                    val guideline = binding.guideline
                    if (guideline != null) {
                        guideline.setGuidelineBegin(insets.getInsets(1).top)
                    }
                }
                // Returning CONSUMED stops these insets from being dispatched further to child
                // views.
                return WindowInsetsCompat.CONSUMED
            }
            4 -> {
                val fragment = target as MainFragment
                val navController = arg as NavController
                val timestamp = value as Long
                val bounds = fragment.mapView.map.mapStatus.bound
                // Each axis is widened to a grid step: the smallest power of two strictly greater
                // than the rounded-up span, capped at 45 for latitude and 60 for longitude. For a
                // span of 5.3, ceil gives 6 and numberOfLeadingZeros(6) is 29, so the step is 1
                // shl 3 = 8. A span of 8 gives 16, and a span of 0 gives 1.
                var latSpan = Math.ceil(bounds.northeast.latitude - bounds.southwest.latitude).toInt()
                val latZoom = MathUtils.clamp(1 shl (32 - Integer.numberOfLeadingZeros(latSpan)), 1, 45)
                // The edges snap outward to multiples of the step, so nearby viewports yield the
                // same box. With a step of 8, north 31.2 becomes 8 * ceil(3.9) = 32 and south 25.9
                // becomes 8 * floor(3.24) = 24. Latitude is then limited to ±75.
                val northEastLat = MathUtils.clamp(latZoom * Math.ceil(bounds.northeast.latitude / latZoom), -75.0, 75.0)
                val southWestLat = MathUtils.clamp(latZoom * Math.floor(bounds.southwest.latitude / latZoom), -75.0, 75.0)
                // latSpan is reused here for the longitude span. If the span is negative,
                // numberOfLeadingZeros is 0, and an Int shift by 32 is masked to 0, so the step
                // becomes 1.
                latSpan = Math.ceil(bounds.northeast.longitude - bounds.southwest.longitude).toInt()
                val lonZoom = MathUtils.clamp(1 shl (32 - Integer.numberOfLeadingZeros(latSpan)), 1, 60)
                val northEastLon = MathUtils.clamp(lonZoom * Math.ceil(bounds.northeast.longitude / lonZoom), -180.0, 180.0)
                val southWestLon = MathUtils.clamp(lonZoom * Math.floor(bounds.southwest.longitude / lonZoom), -180.0, 180.0)
                val clusterData = fragment.getMainViewModel().clusterData.value as ClusterData
                val status = clusterData.dataMap[Session.getUserId()] as UserStatusBean?
                val anchor = status?.stayGeoPoint ?: LocationStore.getLastLocation()?.let {
                    GeoPoint(it.latitude, it.longitude)
                }
                val query = MomentQueryBean(
                    northEastLat, northEastLon,
                    southWestLat, southWestLon,
                    timestamp, anchor
                )
                val args = android.os.Bundle().apply {
                    putParcelable("query", query)
                }
                navController.navigate(R.id.destMoments, args, null)
                return Unit
            }
            5 -> {
                val navController = target as NavController
                val item = arg as StayPointBean
                val confirmAction = value as View
                // Nothing is deleted here. The dialog returns its result under
                // "request_points_delete", with pointId carried in request_extra.
                val args = bundleOf(*arrayOf(Pair("pointId", item.id)))
                val dialogArgs = Bundle().apply {
                    putString("title", "删除位置")
                    putString("content", "删除此位置？一旦删除，它将永久消失，无法恢复。")
                    putString("positive", "删除")
                    putString("negative", "取消")
                    putString("request_key", "request_points_delete")
                    putBundle("request_extra", args)
                }
                navController.navigate(R.id.destInfo, dialogArgs, null)
                return Unit
            }
            6 -> {
                // The adapter owner must be a ChatClickHandler. It receives the holder's current
                // binding position.
                val adapter = target as MultiTypeAdapter
                val holder = arg as MarkerUserViewHolder
                val v = value as View
                v.performHapticFeedback(6)
                val handler = (adapter.owner as ChatClickHandler)
                handler.invoke(holder.bindingAdapterPosition)
                return Unit
            }
            7 -> {
                val fragment = target as ConversationFragment
                val binding = arg as FragConversationBinding
                val states = value as CombinedLoadStates
                // The empty state appears only when refresh is NotLoading, there are no items and
                // append has reached the end. This keeps it hidden while the first page is still
                // loading.
                when (states.refresh) {
                    is LoadState.NotLoading -> {
                        val shouldShowEmpty = (fragment.adapter.itemCount < 1) &&
                                (states.append.endOfPaginationReached)
                        if (!shouldShowEmpty) {
                            binding.list.visibility = View.VISIBLE
                            val emptyView = fragment.rootView
                            emptyView?.visibility = View.GONE
                        } else {
                            binding.list.visibility = View.GONE
                            val v = fragment.rootView
                                ?: binding.root.findViewById<View>(R.id.emptyView)
                            // A ViewStub can be inflated only once. The inflated view is stored in
                            // rootView, so later calls toggle its visibility instead of inflating
                            // again.
                            when (v) {
                                is ViewStub -> {
                                    val inflated = v.inflate()
                                    inflated.findViewById<TextView>(R.id.tvEmptyTitle)?.let { tv ->
                                        tv.text = fragment.getString(R.string.tip_no_conversation)
                                    }
                                    fragment.rootView = inflated
                                }
                                else -> v.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> if (LogLevel.Debug >= LogConfig.level) {
                        Log.d("FLog.Load", states.toString())
                    }
                }
                return Unit
            }
            8 -> {
                val parent = target as PopupWindow
                val fragment = arg as DetailFragment
                val confirmAction = value as View
                // The popup is dismissed before any branch runs.
                parent.dismiss()
                if (confirmAction.id == R.id.tvReport) {
                    val navController = fragment.findNavController()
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
            9 -> {
                // Cases 9 to 12 and 15 run the query's prepared statement on the given connection
                // with its params and return no result.
                val tmp = target as DeleteQuery
                val p = tmp.statement
                val p1 = arg as DeleteParams
                val conn = value as SqlDatabase
                p.run(conn, p1)
                return Unit
            }
            10 -> {
                val tmp = target as UpdateQuery
                val p = tmp.statement
                val p1 = arg as UpdateParams
                val conn = value as SqlDatabase
                p.run(conn, p1)
                return Unit
            }
            11 -> {
                val tmp = target as InsertQuery
                val p = tmp.statement
                val p1 = arg as InsertParams
                val conn = value as SqlDatabase
                p.run(conn, p1)
                return Unit
            }
            12 -> {
                val tmp = target as SelectQuery
                val p = tmp.statement
                val p1 = arg as SelectParams
                val conn = value as SqlDatabase
                p.run(conn, p1)
                return Unit
            }
            13 -> {
                val state = target as WorkState
                val workSpecId = arg as String
                val conn = value as SqlDatabase
                // Binding positions are 1-based. The statement is closed in finally, so it is
                // released even if binding or step throws. The returned value is read before
                // close.
                val stmt = conn.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    stmt.bindLong(1, WorkUtils.stateToInt(state).toLong())
                    stmt.bindString(2, workSpecId)
                    stmt.step()
                    return ContextProvider.changes(conn)
                } finally {
                    stmt.close()
                }
            }
            14 -> {
                val data = target as WorkData
                val workSpecId = arg as String
                val conn = value as SqlDatabase
                val stmt = conn.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // Unlike bindLong and bindString above, this call takes the value first and
                    // the position second.
                    stmt.bindBlob(DataSerializer.toByteArray(data), 1)
                    stmt.bindString(2, workSpecId)
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            15 -> {
                val tmp = target as ReplaceQuery
                val p = tmp.statement
                val p1 = arg as ReplaceParams
                val conn = value as SqlDatabase
                p.run(conn, p1)
                return Unit
            }
            16 -> {
                val fragment = target as ReportFragment
                val binding = arg as ReportBinding
                val pos = fragment.selectedPosition
                val img = fragment.selectedItems
                val desc = binding.descriptionInput.text?.toString()?.trim().orEmpty()
                // A report needs a chosen type (pos >= 0) and at least one image or a non-empty
                // trimmed description.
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
                // The rows act as a single-choice group. Tapping the already-selected row is
                // ignored; otherwise every child is cleared before the tapped one is selected.
                if (confirmAction.isSelected) {
                    return Unit
                } else {
                    val childCount = group.childCount
                    var idx = 0
                    while (idx < childCount) {
                        group.getChildAt(idx).isSelected = false
                        idx++
                    }
                    confirmAction.isSelected = true
                    // selectedPosition is checked before it is updated, so the delayed task runs
                    // only on the first pick.
                    if (fragment.selectedPosition == -1) {
                        confirmAction.postDelayed(DispatchTask(15, fragment), 400L)
                    }
                    // Each row's tag must hold its Int type index.
                    val incoming = confirmAction.tag as Int
                    fragment.selectedPosition = incoming
                    val binding = fragment.binding as ReportBinding?
                    binding?.submitButton?.let {
                        // This mirrors the submit checks: a type is required, plus images or a
                        // non-blank description.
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
                // Positions below the selected-image count are existing images. Only the slot
                // after them opens the picker, limited to images.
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
            20 -> {
                val fragment = target as LocationPermissionFragment
                val binding = arg as LocationPermissionBinding
                val context = fragment.requireContext()
                val notificationManager = NotificationManagerCompat.from(context)
                // If notifications are already on, only the switch is updated. Otherwise the
                // per-app notification settings screen is opened, falling back to the app settings
                // screen if starting it throws.
                if (notificationManager.areNotificationsEnabled()) {
                    binding.notificationSwitch.setStatus(true)
                } else {
                    val intent = Intent()
                    try {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        fragment.openAppSettings()
                    }
                }
                return Unit
            }
            21 -> {
                val fragment = target as ProfileFragment
                val binding = arg as ProfileBinding
                val states = value as CombinedLoadStates
                when (states.refresh) {
                    is LoadState.NotLoading -> {
                        // The empty image shows only when the list is empty and paging has
                        // finished. Its click listener is set again each time it is shown.
                        val isEmpty = fragment.contentAdapter.itemCount == 0 &&
                                states.append.endOfPaginationReached
                        if (!isEmpty) {
                            binding.emptyImage.visibility = View.GONE
                        } else {
                            binding.emptyImage.also { v ->
                                v.setImageResource(R.drawable.img_empty_moment)
                                v.visibility = View.VISIBLE
                                ClickListeners.setClickListenerWithDefaults(v, "profile",
                                    ProfileActionHandler(fragment, 6), 2)
                            }
                        }
                    }
                    else -> { }
                }
                return Unit
            }
            22 -> {
                val listener = target as CustomMapListener
                val fragment = arg as PublishFragment
                // The listener is dismissed before navigating up.
                listener.hide()
                fragment.findNavController().navigateUp()
                return Unit
            }
            23 -> {
                val binding = target as IdSearchBinding
                val fragment = arg as IdSearchFragment
                binding.idInput.clearFocus()
                val idText = binding.idInput.text?.toString()?.trim()
                // idText is null only when the text is null. An empty trimmed string still starts
                // the search.
                if (idText != null) {
                    fragment.viewModel.value.show()
                    CoroutineLauncher.launch(fragment, null, SuspendTask(binding, null, 4), 3)
                    // The start time is taken after the first task is launched and then passed to
                    // MultiTaskCoroutine.
                    val start = SystemClock.uptimeMillis()
                    CoroutineLauncher.launch(fragment, null, MultiTaskCoroutine(start, fragment, binding, idText, null), 3)
                }
                return Unit
            }
            24 -> {
                val binding = target as SearchBinding
                val fragment = arg as SearchFragment
                val editText = binding.searchInput
                // Clearing takes two steps. While the field has focus or text, a press clears the
                // text, focus and results. Only a press on an already cleared field resets the
                // search.
                val shouldClear = editText.hasFocus() || !editText.text.isNullOrEmpty()
                if (!shouldClear) {
                    fragment.resetSearch()
                    return Unit
                } else {
                    editText.text?.clear()
                    editText.clearFocus()
                    fragment.getViewModel().clear()
                    return Unit
                }
            }
            25 -> {
                val adapter = target as FriendSearchAdapter
                val binding = arg as SearchBinding
                val states = value as CombinedLoadStates
                val isRefreshNotLoading = states.refresh is LoadState.NotLoading
                // Visibility is left unchanged while refreshing or on error.
                if (isRefreshNotLoading) {
                    val shouldShowEmpty = adapter.itemCount == 0 &&
                            (states.append.endOfPaginationReached)
                    if (shouldShowEmpty) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                         binding.emptyView.visibility = View.GONE
                    }
                }
                return Unit
            }
            26 -> {
                val fragment = target as BlacklistFragment
                val binding = arg as BlacklistBinding
                val states = value as CombinedLoadStates
                // This follows the same empty-state rule as case 7, with a ViewStub inflated once
                // and then reused through placeholderView.
                if (states.refresh is LoadState.NotLoading) {
                    val isEmpty = fragment.adapter.itemCount < 1 &&
                            states.append.endOfPaginationReached
                    if (!isEmpty) {
                        binding.list.visibility = View.VISIBLE
                        fragment.placeholderView?.visibility = View.GONE
                    } else {
                        binding.list.visibility = View.GONE
                        val view = fragment.placeholderView
                            ?: binding.root.findViewById<View>(R.id.emptyView)
                        when (view) {
                            is ViewStub -> {
                                val inflated = view.inflate()
                                inflated.findViewById<TextView>(R.id.tvEmptyTitle)?.text =
                                    fragment.getString(R.string.tip_no_blacklist)
                                inflated.findViewById<TextView>(R.id.tvEmptyContent)?.text =
                                    fragment.getString(R.string.tip_no_blacklist_currently)
                                fragment.placeholderView = inflated
                            }
                            else -> fragment.placeholderView?.visibility = View.VISIBLE
                        }
                    }
                } else if (LogLevel.Debug >= LogConfig.level) {
                    Log.d("FLog.Load", states.toString())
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
                // Only the description is required. The contact may be null or empty, and the
                // selected tab position is sent with the feedback.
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
                // Positions at or beyond the image count are the add slot that opens the picker.
                if (holder.bindingAdapterPosition >= fragment.imageList.size) {
                    fragment.imagePicker.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                }
                return Unit
            }
            else -> {
                // Any caseId not matched above is handled as a user click. The adapter's
                // onUserClick must be a BiCallback, called with the owner and the user.
                val adapter = target as MomentFriendAdapter
                val user = arg as UserLiteBean
                (adapter.onUserClick as Function2<Any?, Any?, Any?>).invoke(adapter.owner, user)
                return Unit
            }
        }
    }
}
