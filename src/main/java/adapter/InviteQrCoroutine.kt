/*
 * Fetches an invite link, renders it as a QR bitmap and shows it in one of two fragments, with
 * InviteQrCoroutine as the suspend block that picks the path by kind and gets a CoroutineScope as
 * its receiver. Kind 1 goes to bindIdCode, which also shows the cached profile and overlays a
 * centred rounded logo. Kind 2 goes to bindInviteShare, which passes a plain QR code on to
 * inviteQr. Both paths call fetchWithRetry on generateInvite and quietly stop when it yields null.
 * Both then move the view work onto the main dispatcher.
 */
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
import retrofit2.HttpException
import app.net2.DataSources
import app.qr.ContextProvider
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

/**
 * The launch/flow blocks Java callers build, by kind: 1 IdCodeFragment's QR code (first the
 * binding, second the fragment), 2 InviteShareFragment's QR code (first the fragment, second the
 * binding). The chat's kinds 0 and 3 (and the retrying fetch) are in ChatStatusBlock.kt.
 */
class InviteQrCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        // Any other kind does nothing; the casts throw ClassCastException if first and second are
        // not in the order that kind expects.
        when (kind) {
            1 -> (second as IdCodeFragment).bindIdCode(receiver as CoroutineScope, first as IdCodeBinding)
            2 -> (first as InviteShareFragment).bindInviteShare(receiver as CoroutineScope, second as InviteShareBinding)
        }
    }
}

suspend fun IdCodeFragment.bindIdCode(scope: CoroutineScope, binding: IdCodeBinding) {
    // With no cached profile the method returns before any network call, so the fragment shows
    // nothing.
    val profile = (UserStore.USER_STORE.mmkv as MMKV).decodeParcelable("profile", ProfileBean::class.java) ?: return
    binding.avatar.apply {
        requireContext().imageLoader.enqueue(ImageRequest.Builder(context).data(profile.avatar).target(this).build())
    }
    binding.nickname.text = profile.name
    binding.idText.text = "ID: ${profile.no}"

    // A failed fetch returns here, so isSharing and shareText stay unchanged.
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
    val bitMatrix = ContextProvider.encode(size, size, invite.url)
    //实际上二维码有一片白边
    val pixels = IntArray(size * size)
    for (j in 0 until size)
        for (k in 0 until size)
            // Pixels are stored row by row, so matrix column j and row k land at x=j, y=k; for
            // example, j=3, k=2 gives index 2*444+3=891.
            pixels[k * size + j] = if (bitMatrix.get(j, k)) Color.BLACK else Color.WHITE
    val qrBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    qrBitmap.setPixels(pixels, 0, size, 0, 0, size, size)

    //中间logo
    val src = resources.getDrawable(R.mipmap.ic_launcher, null)
    val w = 80
    val logoBitmap = src.toBitmap(w, w)

    // The QR code is copied into a second bitmap, so qrBitmap can be recycled after drawing while
    // qrOut stays valid.
    val qrOut = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(qrOut)
    //圆角
    val radius = 8 * 4.0F
    val rect = Path().apply {
        addRoundRect(0F, 0F, size.toFloat(), size.toFloat(), radius, radius, Path.Direction.CCW)
    }

    // withClip restores the canvas afterwards, so the rounded-corner clip only affects the QR
    // draw.
    canvas.withClip(rect) {
        drawBitmap(qrBitmap, 0F, 0F, null)
    }
    // This centres the logo: (444-80)/2 = 182, so it covers pixels 182 to 262 on both axes.
    canvas.translate((size - w).div(2f), (size - w).div(2f))

    //中间的圆角
    val radius1 = 5 * 4.0F
    val logoRect = Path().apply {
        addRoundRect(0F, 0F, w.toFloat(), w.toFloat(), radius1, radius1, Path.Direction.CCW)
    }
    // The path is in logo coordinates because the translate has already been applied; this clip is
    // never restored, which is why the logo is drawn last.
    canvas.clipPath(logoRect)

    canvas.drawBitmap(logoBitmap, 0F, 0F, null)

    qrBitmap.recycle()

    shareText = invite.text

    // Setting the bitmap on the view needs the main thread; the encoding above runs on whatever
    // dispatcher called this.
    scope.launch(Dispatchers.Main) {
        binding.qrImage.setImageBitmap(qrOut)
    }
}

suspend fun InviteShareFragment.bindInviteShare(scope: CoroutineScope, binding: InviteShareBinding) {
    val invite: InviteBean = fetchWithRetry {
        DataSources.api.generateInvite()
    }.getOrNull() ?: return
    inviteCode = invite.url

    // Unlike bindIdCode, a missing profile falls back to a default ProfileBean, and it is read
    // only after the invite fetch succeeds.
    val profile = (UserStore.USER_STORE.mmkv as MMKV).decodeParcelable("profile", ProfileBean::class.java) ?: ProfileBean()
    val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
    hints[EncodeHintType.CHARACTER_SET] = "US_ASCII"
    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
    hints[EncodeHintType.MARGIN] = 0

    val size = 448
    val bitMatrix = ContextProvider.encode(size, size, invite.url)
    val pixels = IntArray(size * size)
    // This uses the same column-to-row layout as bindIdCode, here at 448 pixels per side.
    for (j in 0 until size) for (k in 0 until size) pixels[k * size + j] = if (bitMatrix.get(j, k)) Color.BLACK else Color.WHITE
    val qrCode = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    qrCode.setPixels(pixels, 0, size, 0, 0, size, size)
    // qrCode is not recycled here because inviteQr receives it for later drawing.
    scope.launch(Dispatchers.Main) { inviteQr(binding, profile, qrCode) }
}
