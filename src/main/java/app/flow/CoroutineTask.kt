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

import app.adapter.MomentsAdapter as ProfileAdapter
import app.adapter.FriendSearchAdapter as SearchAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.net2.DataSources

import app.util6.AppUtils

import app.friend.binding.LocationPermissionBinding
import `fun`.calrovel.app.databinding.FragMomentPublishBinding as PublishBinding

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
import `fun`.calrovel.app.ui.relation.CodeScanFragment
import `fun`.calrovel.app.ui.relation.InviteShareFragment
import `fun`.calrovel.app.ui.relation.SearchFragment

import home.MainLoadTask
import app.flow2.MainViewModel
import home.RefreshEvent

import map.ReloadMapEvent

import permission.PermissionUtils

import relation.InviteImageRenderer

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
import app.flow.ResumableTask as CommentCommand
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
     * capturedValue starts as null and is filled by create for the kinds that use the argument.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /**
     * A fresh instance per call, so the argument and label are never shared between runs.
     */
    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    /**
     * Kinds 4, 5, 8, 10 and 16 take the argument as capturedValue. Kind 24 keeps capturedValue and
     * stores the argument in label, so the argument must be a Number. All other kinds ignore the
     * argument.
     */
    fun create(value: Any?): CoroutineTask = when (kind) {
        4, 5, 8, 10, 16 -> CoroutineTask(target, kind).also { it.capturedValue = value }
        24 -> CoroutineTask(capturedValue, target, kind).also { it.label = (value as Number).toInt() }
        else -> CoroutineTask(capturedValue, target, kind)
    }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            4 -> {
                (target as suspend (CoroutineScope) -> Any?).invoke(capturedValue as CoroutineScope)
                return Unit
            }
            // Kind 15 (the moment detail's events) is in MomentDetailTasks.
            // Kinds 16 and 17 (the moment screens) are in MomentTasks.
            // Kind 24 (the publish screen's visibility) is in PublishTasks.
            27 -> {
                decodeQrFromImage()
                return Unit
            }
            28 -> {
                shareInviteImage()
                return Unit
            }
            else -> {
                (capturedValue as SearchFragment).viewModel.pagingFlow.collectLatest { (target as SearchAdapter).submitData(it as PagingData<Any>) }
                return Unit
            }
        }
    }

    private suspend fun shareInviteImage() {
        val fragment = capturedValue as InviteShareFragment
        // Waits for the renderer; a null bitmap ends the share with a toast.
        val bitmap: Bitmap? = coroutineScope(InviteImageRenderer(fragment, 0))
        if (bitmap == null) {
            ToastUtil.showToast("生成图片失败")
            return
        }
        val context = (target as AppCompatTextView).context
        // The image is written on the IO dispatcher, and the resulting uri may be null.
        val uri = withContext(Dispatchers.IO, ScopeTask<Any?>(context, bitmap, 22)) as Uri?
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_TEXT, fragment.shareText)
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        fragment.startActivity(Intent.createChooser(intent, null))
    }

    private suspend fun decodeQrFromImage() {
        val fragment = target as CodeScanFragment
        val uri = capturedValue as Uri
        val bitmap: Bitmap? = run decode@{
            var descriptor: ParcelFileDescriptor = try {
                // A null descriptor becomes an exception through !! and is handled like any other
                // open failure.
                AppUtils.appContext!!.contentResolver.openFileDescriptor(uri, "r")!!
            } catch (e: Exception) {
                return@decode null
            }
            val rotation = try {
                // The read goes through a dup so closing the copy leaves the original descriptor
                // open. The copy shares the file offset, so the original has to be rewound
                // afterwards. Any failure to read the EXIF data leaves rotation at 0.
                descriptor.dup().use { ExifInterface(it.fileDescriptor).rotationDegrees }
            } catch (e: Exception) {
                0
            }
            // rewind after reading the EXIF data, reopening the file if seeking fails
            try {
                // If the rewind fails, the descriptor is closed and the uri is opened again. A
                // failed reopen ends the decode with null.
                if (Os.lseek(descriptor.fileDescriptor, 0L, OsConstants.SEEK_SET) < 0L) {
                    throw Exception("seek error")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                descriptor.closeQuietly()
                descriptor = try {
                    AppUtils.appContext!!.contentResolver.openFileDescriptor(uri, "r")!!
                } catch (e2: Exception) {
                    return@decode null
                }
            }
            // Checks for cancellation between the blocking decode steps.
            val jobContext = coroutineContext
            jobContext.ensureActive()
            // use closes the descriptor on every path.
            descriptor.use { fd ->
                val options = try {
                    BitmapFactory.Options().also {
                        it.inJustDecodeBounds = true
                        // A bounds-only decode reads the dimensions without allocating pixels.
                        BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, it)
                    }
                } catch (e: Exception) {
                    return@use null
                }
                jobContext.ensureActive()
                // downsample until the shorter side is at most 800 px
                val minSide = minOf(options.outHeight, options.outWidth)
                var sampleSize = 1
                while (minSide / sampleSize > 800) {
                    sampleSize *= 2
                }
                if (sampleSize > 1) {
                    options.inSampleSize = sampleSize
                }
                options.inJustDecodeBounds = false
                var decoded = BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options)
                // On cancellation the decoded bitmap is recycled before throwing so its memory is
                // freed.
                if (!jobContext.isActive) {
                    decoded.recycle()
                    throw CancellationException()
                }
                if (rotation != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    val rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                    // createBitmap can return the same instance; the source is recycled only when
                    // it differs.
                    if (rotated != decoded) {
                        decoded.recycle()
                    }
                    decoded = rotated
                }
                decoded
            }
        }
        if (bitmap == null) {
            ToastUtil.showToastRes(R.string.tip_decode_photo_qrcode_failed)
            return
        }
        val width = bitmap.width
        // Pixels are copied out so the bitmap can be recycled before the slower QR decode.
        val pixels = IntArray(bitmap.height * width)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        bitmap.recycle()
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        try {
            val result = fragment.qrCodeReader.decode(binaryBitmap)
            // Runs only when decoding succeeds; any decode exception shows the failure toast
            // instead.
            fragment.cameraReady = true
            fragment.handleScanResult(result.text as String)
        } catch (e: Exception) {
            ToastUtil.showToastRes(R.string.tip_decode_photo_qrcode_failed)
        }
    }
}
