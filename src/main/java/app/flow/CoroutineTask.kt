/*
 * Runs one of several suspend actions chosen by kind, packaged as a suspend function object. Each
 * invoke first calls create to build a fresh instance, seeding it with the invocation argument for
 * some kinds, then runs invokeSuspend on that copy. The receiver's own fields are never changed by
 * invoke, so one instance can be invoked repeatedly. Kind 4 runs a stored suspend block against a
 * captured scope. Every other kind collects a search fragment's paging matches into a friend
 * search adapter.
 */
package app.flow

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import app.adapter.MomentsAdapter
import app.adapter.FriendSearchAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.net2.DataSources

import app.util6.AppUtils

import app.friend.binding.LocationPermissionBinding
import `fun`.calrovel.app.databinding.FragMomentPublishBinding

import adapter.ChatViewModel

import utils.CommonUtils

import data.AppEvents

import dialog.showInfoDialog

import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.MomentBean
import `fun`.calrovel.app.bean.PostMessageBean
import `fun`.calrovel.app.bean.TempPointBean
import `fun`.calrovel.app.ui.main.MainFragment
import `fun`.calrovel.app.ui.message.ConversationFragment
import `fun`.calrovel.app.ui.moment.DetailFragment
import `fun`.calrovel.app.ui.perm.LocationPermissionFragment
import `fun`.calrovel.app.ui.point.StayPointsFragment
import `fun`.calrovel.app.ui.profile.EditNameFragment
import `fun`.calrovel.app.ui.profile.ProfileFragment
import `fun`.calrovel.app.ui.publish.PublishFragment
import `fun`.calrovel.app.ui.relation.SearchFragment

import home.MainLoadTask
import app.flow2.MainViewModel
import home.RefreshEvent

import map.ReloadMapEvent

import permission.PermissionUtils


import tasks.LifecycleTask
import tasks.ScopeTask

import app.core.ToastUtil

import views.ViewCollector

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.profile.support.ViewModelState
import `fun`.calrovel.app.bean.userId
import app.friend.binding.FragConversationBinding

import androidx.core.app.NotificationManagerCompat
import androidx.exifinterface.media.ExifInterface
import androidx.paging.PagingData
import androidx.transition.TransitionManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import okhttp3.internal.closeQuietly

/**
 * Dispatches on kind. The expected types of capturedValue and target depend on kind, and a
 * mismatch fails with ClassCastException at the cast.
 * The sign-in kinds 1-3 (LoginFragment, OtherLoginFragment, RegisterFragment) are split out to
 * SignInTasks.
 */
class CoroutineTask(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {
    // Visibility value handed to the publish visibility callback (kind 24)
    private var label: Int = 0

    /**
     * Leaves capturedValue null. This suits kinds 4, 5, 8, 10 and 16, whose create replaces
     * capturedValue with the invocation argument anyway.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /**
     * create must run before invokeSuspend, because the copy's capturedValue and label come from
     * the argument. Calling invokeSuspend on the receiver directly would run with whatever it was
     * constructed with.
     */
    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    /**
     * Builds the copy that invokeSuspend runs on. The else branch keeps both constructor values
     * unchanged and ignores the argument.
     */
    fun create(value: Any?): CoroutineTask = when (kind) {
        // For these kinds the receiver's capturedValue is dropped. For example, kind 4 invoked
        // with a CoroutineScope yields a copy whose target is the block and whose capturedValue is
        // that scope.
        4, 5, 8, 10, 16 -> CoroutineTask(target, kind).also { it.capturedValue = value }
        // The argument must be a Number, otherwise the cast throws. toInt truncates toward zero,
        // so 2.7 becomes 2.
        24 -> CoroutineTask(capturedValue, target, kind).also { it.label = (value as Number).toInt() }
        else -> CoroutineTask(capturedValue, target, kind)
    }

    /**
     * Always returns Unit. The Any? return type only matches the usual invokeSuspend shape.
     */
    suspend fun invokeSuspend(): Any? {
        when (kind) {
            // target must be a suspend function of CoroutineScope and capturedValue must be a
            // CoroutineScope. The block's own result is discarded.
            4 -> {
                (target as suspend (CoroutineScope) -> Any?).invoke(capturedValue as CoroutineScope)
                return Unit
            }
            // Kind 15 (the moment detail's events) is in MomentDetailTasks.
            // Kinds 16 and 17 (the moment screens) are in MomentTasks.
            // Kind 24 (the publish screen's visibility) is in PublishTasks.
            // Kind 27 (the code scan's album decode) is in QrImageDecodeTask, kind 28 (the invite image share) in InviteImageShareTask.
            else -> {
                (capturedValue as SearchFragment).viewModel.matches.collectLatest { (target as FriendSearchAdapter).submitData(it as PagingData<Any>) }
                // Reached only after the matches flow completes, since collectLatest suspends for
                // the whole collection. While collecting, a newer PagingData cancels the
                // still-running submitData for the previous one, so only the latest list is
                // submitted to completion.
                return Unit
            }
        }
    }
}
