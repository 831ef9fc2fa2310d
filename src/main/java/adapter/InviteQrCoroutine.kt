package adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withClip
import app.core.UserStore
import app.friend.binding.IdCodeBinding
import app.friend.binding.InviteShareBinding
import retrofit2.HttpException as RetryableException
import app.net2.DataSources
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import coil.imageLoader
import coil.request.ImageRequest
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.tencent.mmkv.MMKV
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.FriendChatStatusBean
import `fun`.calrovel.app.bean.InviteBean
import `fun`.calrovel.app.bean.ProfileBean
import `fun`.calrovel.app.ui.profile.IdCodeFragment
import `fun`.calrovel.app.ui.relation.InviteShareFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import java.net.SocketException
import java.net.UnknownHostException
import java.util.EnumMap
import java.util.concurrent.CancellationException
import app.moment.MessageSync
import app.sync.SyncTarget
import `fun`.calrovel.app.db.ChatDb
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import utils.CommonUtils

private const val MAX_RETRIES = 5

/**
 * The launch/flow blocks Java callers build, by kind: 0 the chat status flow (receiver the
 * FlowCollector; built as (viewModel, continuation)), 1 IdCodeFragment's QR code (first the
 * binding, second the fragment), 2 InviteShareFragment's QR code (first the fragment, second the
 * binding), 3 the chat's first pull of unread messages into chat.db (first the view model).
 */
class InviteQrCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    constructor(viewModel: ChatViewModel, completion: Continuation<*>?) : this(viewModel, null, completion, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> (first as ChatViewModel).collectFriendChatStatus(receiver as FlowCollector<FriendChatStatusBean>)
            1 -> (second as IdCodeFragment).bindIdCode(receiver as CoroutineScope, first as IdCodeBinding)
            2 -> (first as InviteShareFragment).bindInviteShare(receiver as CoroutineScope, second as InviteShareBinding)
            else -> (first as ChatViewModel).syncMessages()
        }
    }
}

/**
 * Pulls the friend's unread messages from the server into chat.db (MessageSync, batches until one
 * comes back short); a failure before the first batch is logged.
 */
suspend fun ChatViewModel.syncMessages() = withContext(Dispatchers.IO) {
    val count = Ref.IntRef()
    val error = Ref.ObjectRef<Throwable?>()
    MessageSync(count, SyncTarget(conversationId, ChatDb.Companion.getChatDb().chatDao()), error).run()
    error.element?.let { CommonUtils.logError(it) }
    Unit
}

// Network errors are retried with a growing delay, retryable HTTP errors only a few times
private suspend fun <T> fetchWithRetry(fetch: suspend () -> T): Result<T> {
    val delayStep = 1000L
    var times = 0L
    while (true) {
        runCatching {
            return Result.success(fetch())
        }.onFailure {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // retried.
            if (it is CancellationException) throw it
            when {
                // Network errors get up to MAX_RETRIES tries. After that, or for any other error,
                // only the smaller retryable budget below applies.
                it !is SocketException && it !is UnknownHostException || times >= MAX_RETRIES -> {
                    // With MAX_RETRIES = 5 this is min(5 / 2, 3) = 2, so a retryable error is
                    // retried while times is 0 or 1.
                    val maxRetries = (MAX_RETRIES / 2).coerceAtMost(3)
                    if (it !is RetryableException || times >= maxRetries) return Result.failure(it)
                    delay(500L + times * delayStep)
                }
                else -> delay((times * delayStep).coerceIn(500, 30000))
            }
        }
        times++
    }
}

suspend fun ChatViewModel.collectFriendChatStatus(flow: FlowCollector<FriendChatStatusBean>) {
    fetchWithRetry { DataSources.api.getFriendChatStatus(conversationId) }.onSuccess { flow.emit(it) }
}

suspend fun IdCodeFragment.bindIdCode(scope: CoroutineScope, binding: IdCodeBinding) {
    // Without a stored profile nothing is bound, not even the QR code.
    val profile = (UserStore.USER_STORE.mmkv as MMKV).decodeParcelable("profile", ProfileBean::class.java) ?: return
    binding.avatar.apply {
        requireContext().imageLoader.enqueue(ImageRequest.Builder(context).data(profile.avatar).target(this).build())
    }
    binding.nickname.text = profile.name
    binding.idText.text = "ID: ${profile.no}"

    val invite: InviteBean = fetchWithRetry {
        DataSources.api.generateInvite()
    }.getOrNull() ?: return
    isSharing = true

    val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
    hints[EncodeHintType.CHARACTER_SET] = "US_ASCII"
    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
    //四周的白边
    hints[EncodeHintType.MARGIN] = 40

    val size = 444

    //原始二维码大小
    val bitMatrix = QRCodeWriter().encode(invite.url, BarcodeFormat.QR_CODE, size, size, hints)
    //实际上二维码有一片白边
    val pixels = IntArray(size * size)
    for (j in 0 until size)
        for (k in 0 until size)
            // Here j is x and k is y, so the array is row-major with stride size, matching
            // setPixels.
            pixels[k * size + j] = if (bitMatrix.get(j, k)) Color.BLACK else Color.WHITE
    val qrBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    qrBitmap.setPixels(pixels, 0, size, 0, 0, size, size)

    //中间logo
    val src = resources.getDrawable(R.mipmap.ic_launcher, null)
    val w = 80
    val logoBitmap = src.toBitmap(w, w)

    val qrOut = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(qrOut)
    //圆角
    val radius = 8 * 4.0F
    val rect = Path().apply {
        addRoundRect(0F, 0F, size.toFloat(), size.toFloat(), radius, radius, Path.Direction.CCW)
    }

    canvas.withClip(rect) {
        drawBitmap(qrBitmap, 0F, 0F, null)
    }
    // Centers the logo: (444 - 80) / 2 = 182 px from each edge.
    canvas.translate((size - w).div(2f), (size - w).div(2f))

    //中间的圆角
    val radius1 = 5 * 4.0F
    val logoRect = Path().apply {
        addRoundRect(0F, 0F, w.toFloat(), w.toFloat(), radius1, radius1, Path.Direction.CCW)
    }
    // withClip restored the outer clip, so this clip only limits the logo.
    canvas.clipPath(logoRect)

    canvas.drawBitmap(logoBitmap, 0F, 0F, null)

    // Its pixels are already drawn into qrOut, which is the only bitmap shown.
    qrBitmap.recycle()

    shareText = invite.text

    scope.launch(Dispatchers.Main) {
        binding.qrImage.setImageBitmap(qrOut)
    }
}

suspend fun InviteShareFragment.bindInviteShare(scope: CoroutineScope, binding: InviteShareBinding) {
    val invite: InviteBean = fetchWithRetry {
        DataSources.api.generateInvite()
    }.getOrNull() ?: return
    inviteCode = invite.url

    // An empty profile is used as a fallback so the share view still gets its QR code.
    val profile = (UserStore.USER_STORE.mmkv as MMKV).decodeParcelable("profile", ProfileBean::class.java) ?: ProfileBean()
    val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
    hints[EncodeHintType.CHARACTER_SET] = "US_ASCII"
    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
    hints[EncodeHintType.MARGIN] = 0

    val size = 448
    val bitMatrix = QRCodeWriter().encode(invite.url, BarcodeFormat.QR_CODE, size, size, hints)
    val pixels = IntArray(size * size)
    for (j in 0 until size) for (k in 0 until size) pixels[k * size + j] = if (bitMatrix.get(j, k)) Color.BLACK else Color.WHITE
    val qrCode = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    qrCode.setPixels(pixels, 0, size, 0, 0, size, size)
    scope.launch(Dispatchers.Main) { inviteQr(binding, profile, qrCode) }
}
