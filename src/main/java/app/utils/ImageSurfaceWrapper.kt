/*
 * Packs several unrelated roles into one class, chosen by the constructor and recorded in kind: an
 * ImageReader-backed ImageReaderProxy (1), a dimmed overlay with a text bubble (2), a string
 * membership set kept as plain strings or as 4-byte MD5 prefixes (3), a lock with a list (4), a
 * holder of camera dynamic-range data (5), and a surface-update callback for a video capture
 * controller (6). The three shared fields mean different things for each kind, so a method works
 * only on an instance built for its role and otherwise fails with a ClassCastException or
 * NullPointerException. doFinal and processBlocks run AES in CBC mode, expecting CipherBuffers in
 * targetObject and an optional CipherState in mDynamicRange, with isShowing selecting decryption.
 * The companion functions pick a fully specified DynamicRange from candidates that fit a requested
 * range and a set of allowed ranges.
 */
package app.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.media.ImageReader
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.core.ImageProxy
import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.core.util.Preconditions
import app.camera.CipherBuffers
import androidx.camera.core.impl.utils.MainThreadAsyncHandler
import image.ImageListenerAdapter
import image.ImageProxyImpl
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.ShortBufferException
import androidx.core.view.ViewCompat
import kotlin.math.roundToInt
import padding.CipherState
import androidx.camera.camera2.internal.compat.params.DynamicRangesCompat
import androidx.camera.core.impl.ImageReaderProxy
import session.CaptureSession
import video.CaptureController

/**
 * Serves as an ImageReaderProxy only for kind 1 and as a FutureCallback only for kind 6; the other
 * methods belong to the other roles.
 */
class ImageSurfaceWrapper : ImageReaderProxy, FutureCallback<Any?> {
    /**
     * Set once by each constructor; only toString reads it, and no other method checks it before
     * casting the shared fields.
     */
    @JvmField
    val kind: Int

    /**
     * Payload that depends on kind: ImageReader (1), TextView (2), MessageDigest (3),
     * ReentrantLock (4), CameraCharacteristicsCompat (5) or CaptureSession (6); the cipher methods
     * read it as an optional CipherState padder.
     */
    @JvmField
    var mDynamicRange: Any? = null

    /**
     * Second payload: lock monitor (1), root FrameLayout (2), HashSet (3), ArrayList (4),
     * DynamicRangesCompat (5) or CaptureController (6); the cipher methods read it as
     * CipherBuffers.
     */
    @JvmField
    var targetObject: Any? = null

    /**
     * Flag whose meaning follows the role: no listener installed (1), overlay attached (2), hashed
     * set mode (3), capability 18 present (5), target state 1 rather than 2 (6), and decrypt
     * rather than encrypt for the cipher methods.
     */
    @JvmField
    var isShowing = false

    /**
     * A fresh Any() becomes the monitor for every reader call, and isShowing starts true because
     * no listener has been set yet.
     */
    constructor(reader: ImageReader) {
        kind = 1
        targetObject = Any()
        isShowing = true
        mDynamicRange = reader
    }

    constructor(cameraInfo: CameraCharacteristicsCompat) {
        kind = 5
        mDynamicRange = cameraInfo
        val tmp: Any? = DynamicRangesCompat.fromCameraCharacteristics(cameraInfo)
        targetObject = tmp
        // A null capability array leaves isShowing false.
        val loc = cameraInfo.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
        var zsl = false

        if (loc != null) {
            for (x in loc) {
                // Stops at the first entry equal to 18, so duplicates make no difference.
                if (x == 18) {
                    zsl = true
                    break
                }
            }
        }

        isShowing = zsl
    }

    /**
     * The session is kept so that onSuccess can compare it by identity with the controller's
     * active session.
     */
    constructor(controller: CaptureController, session: CaptureSession, flag: Boolean) {
        kind = 6
        targetObject = controller
        mDynamicRange = session
        isShowing = flag
    }

    /**
     * Only type 4 fills the fields; any other value leaves both payloads null and isShowing false,
     * and the role methods then fail when they cast.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            4 -> {
                mDynamicRange = ReentrantLock()
                targetObject = ArrayList<Any>()
            }
        }
    }

    /**
     * Builds a full-screen overlay holding one rounded text bubble; showText attaches it and
     * detachFromParent removes it.
     */
    constructor(context: Context) {
        kind = 2
        val root = FrameLayout(context)
        targetObject = root
        root.fitsSystemWindows = false
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // ARGB 0x7F000000 is black with alpha 0x7F, which dims the screen behind the bubble by
        // about half.
        root.setBackgroundColor(0x7F000000)
        // Converts dp to px: 480 dpi gives density 3.0, so pad = 16 × 3.0 = 48 px.
        val density = context.resources.configuration.densityDpi / 160.0f
        val ftv = TextView(context)
        val pad = (16 * density).roundToInt()
        // With only CENTER_HORIZONTAL the vertical gravity defaults to top, so the bubble sits at
        // the top of the overlay.
        var lp =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )
        lp.leftMargin = pad
        lp.rightMargin = pad
        lp.topMargin = pad
        lp.bottomMargin = pad
        ftv.layoutParams = lp
        ftv.setPadding(pad, pad, pad, pad)
        val d = PaintDrawable(Color.WHITE)
        d.setCornerRadius(pad.toFloat())
        ftv.background = d
        ftv.textSize = 14f
        ftv.paint.isFakeBoldText = true
        ftv.setTextColor(Color.BLACK)
        mDynamicRange = ftv
        root.addView(ftv)
    }

    /**
     * The text is replaced on every call, but the overlay is added to the window only on the first
     * call after construction or after dismissal.
     */
    fun showText(window: Window, s: String?) {
        val root = targetObject as FrameLayout
        val ftv = mDynamicRange as TextView
        ftv.text = s
        // Returning here keeps root from being added twice; adding a view that already has a
        // parent throws IllegalStateException.
        if (isShowing) {
            return
        }
        isShowing = true
        val content = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        content.addView(root)
        // Window insets can be read only once the view is attached, so otherwise the listener
        // adjusts the margin later.
        if (root.isAttachedToWindow) {
            val insets = ViewCompat.getRootWindowInsets(root)
            // type 1: status bars
            val statusBarInsets = if (insets != null) insets.getInsets(1) else null
            val mt = statusBarInsets?.top ?: 0
            val ftvLp =
                ftv.layoutParams as ViewGroup.MarginLayoutParams
            // Builds on bottomMargin, which still holds the original pad, rather than on
            // topMargin, so repeated attaches do not stack the inset: pad 48 + inset 72 always
            // gives 120.
            ftvLp.topMargin = ftvLp.bottomMargin + mt
            ftv.layoutParams = ftvLp
        } else {
            root.addOnAttachStateChangeListener(OverlayInsetsListener(root, this))
        }
    }

    /**
     * Fills a kind-3 set from a serialized string: Base64 of packed ints when help is true,
     * separator-joined strings when it is false.
     */
    constructor(dynamicRange: String?, help: Boolean) {
        kind = 3
        targetObject = HashSet<Any>()
        isShowing = help
        // If MD5 is unavailable, mDynamicRange stays null and mightContain then returns false in
        // hashed mode.
        try {
            val algorithm = "MD5"
            mDynamicRange = MessageDigest.getInstance(algorithm)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // A null input leaves the set empty while keeping the chosen mode.
        if (dynamicRange == null) {
            return
        }

        if (help) {
            try {
                val bytes = dynamicRange.toByteArray()
                val b = Base64.decode(bytes, 0)
                // Groups the decoded bytes into big-endian ints; any bytes past a multiple of 4
                // are dropped, so 10 bytes yield 2 ints.
                for (i in 0 until b.size / 4) {
                    val s = i * 4
                    var h =
                        ((b[s].toInt() and 0xFF) shl 24) +
                                ((b[s + 1].toInt() and 0xFF) shl 16) +
                                ((b[s + 2].toInt() and 0xFF) shl 8) +
                                (b[s + 3].toInt() and 0xFF)
                    (targetObject as HashSet<Any>).add(h)
                }
            } catch (e: IllegalArgumentException) {
                // Invalid Base64 fails inside decode before the loop runs, so the set stays empty.
                e.printStackTrace()
            }
        } else {
            // Splits on the same separator toString joins with; Pattern.split drops trailing empty
            // pieces.
            val s = Pattern.compile("\u0102").split(dynamicRange)
            for (x in s) {
                (targetObject as HashSet<Any?>).add(x)
            }
        }
    }

    /**
     * Finishes one CBC message: it pads and encrypts, or decrypts and unpads, inlen bytes into
     * output and returns the number of bytes written. Padding uses the PKCS#7 layout, in which
     * every pad byte holds the pad length. The call always ends by copying initialChain back into
     * chain, so the next message starts from the initial vector again.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class, ShortBufferException::class)
    fun doFinal(input: ByteArray?, inlen: Int, output: ByteArray): Int {
        val cb = targetObject as CipherBuffers?
        val padder = mDynamicRange as CipherState?

        val padLen = if (padder != null) 16 - inlen % 16 else 0
        // Decryption with a padder needs whole blocks: padLen is 16 only when inlen % 16 == 0, so
        // inlen 20 gives padLen 12 and is rejected.
        if (padLen > 0 && padLen != 16 && padder != null && isShowing) {
            throw IllegalBlockSizeException("Input length must be multiple of 16 when decrypting with padded cipher")
        }

        // When encrypting with a padder, 20 bytes grow to 32, and 32 bytes grow to 48 because a
        // full block of padding is added.
        val totalLength = if (!isShowing && padder != null) inlen + padLen else inlen
        val outputLen = output.size
        // Decryption may return up to 16 bytes less than its input because padding takes 1 to 16
        // bytes, so a 32-byte output is accepted for 48 input bytes; the exact size is checked
        // after unpadding.
        if ((!isShowing || padder == null) && outputLen < totalLength || isShowing && outputLen < totalLength - 16) {
            throw ShortBufferException("Output buffer too short: $outputLen bytes given, $totalLength bytes needed")
        }

        var paddedInput = input
        // Input may be null only when inlen is 0, which is why the copy is skipped in that case.
        if (!isShowing && padder != null) {
            val tmpBuf = ByteArray(totalLength)
            if (inlen != 0) {
                System.arraycopy(input, 0, tmpBuf, 0, inlen)
            }
            if (!isShowing && padder != null) {
                if (inlen + padLen > totalLength) {
                    throw ShortBufferException("Buffer too small to hold padding")
                }

                // Encrypting 20 bytes fills positions 20 to 31 with the value 12.
                val pBytes = (padLen and 0xff).toByte()
                for (i in 0 until padLen) {
                    val idx = inlen + i
                    tmpBuf[idx] = pBytes
                }
            }

            paddedInput = tmpBuf
        }

        val result: Int
        if (isShowing) {
            if (outputLen < totalLength) {
                // keep the chaining block so it can be restored if the output turns out too small
                if (cb!!.chainBackup == null) {
                    cb.chainBackup = ByteArray(16)
                }
                System.arraycopy(cb.chain, 0, cb.chainBackup, 0, 16)
            }

            // Decrypts into a temporary buffer so that output is left untouched when the padding
            // check or the size check throws.
            val tmpBuf = ByteArray(inlen)
            val realLength = processBlocks(paddedInput, tmpBuf, inlen)
            var decryptedLen: Int
            if (padder != null) {
                // Empty input yields 0 without a padding check.
                if (realLength == 0) {
                    decryptedLen = 0
                } else {
                    val lastByte = tmpBuf[realLength - 1].toInt() and 255
                    decryptedLen = -1
                    // The last byte must lie in 1..16 and leave a non-negative length: with
                    // realLength 32 and last byte 5, decryptedLen is 27, and bytes 27 to 31 must
                    // all equal 5.
                    if (lastByte in 1..16) {
                        decryptedLen = realLength - lastByte
                        if (decryptedLen >= 0) {
                            // Differences are ORed together instead of breaking at the first
                            // mismatch, so the loop always inspects every pad byte.
                            var fault = 0
                            for (j in 0 until lastByte) {
                                val tmp = decryptedLen + j
                                fault = fault or (tmpBuf[tmp].toInt() xor lastByte)
                            }

                            if (fault != 0) {
                                decryptedLen = -1
                            }
                        }
                    }
                }

                if (decryptedLen < 0) {
                    throw BadPaddingException("Given final block not properly padded")
                }
            } else {
                decryptedLen = realLength
            }

            // Reaching this throw requires output.size < decryptedLen ≤ totalLength, which is the
            // same case in which chainBackup was filled above.
            if (output.size < decryptedLen) {
                System.arraycopy(cb!!.chainBackup, 0, cb.chain, 0, 16)
                throw ShortBufferException("Output buffer too short: ${output.size} bytes given, $decryptedLen bytes needed")
            }

            for (i in 0 until decryptedLen) {
                output[i] = tmpBuf[i]
            }

            result = decryptedLen
        } else {
            // Encryption writes straight into output; totalLength covers the padded copy when a
            // padder is present.
            result = processBlocks(paddedInput, output, totalLength)
        }

        // Needs cb even when no padder is present; the chain is reset after both success paths.
        System.arraycopy(cb!!.initialChain, 0, cb.chain, 0, 16)
        return result
    }

    /**
     * Every reader accessor locks the monitor created by the ImageReader constructor, the same one
     * that listener changes and close use.
     */
    override fun getImageFormat(): Int {
        synchronized(targetObject!!) {
            val readerTmp = mDynamicRange as ImageReader
            return readerTmp.imageFormat
        }
    }

    override fun getWidth(): Int {
        synchronized(targetObject!!) {
            val readerTmp = mDynamicRange as ImageReader
            return readerTmp.width
        }
    }

    override fun getHeight(): Int {
        synchronized(targetObject!!) {
            val readerTmp = mDynamicRange as ImageReader
            return readerTmp.height
        }
    }

    override fun getMaxImages(): Int {
        synchronized(targetObject!!) {
            val readerTmp = mDynamicRange as ImageReader
            return readerTmp.maxImages
        }
    }

    /** AES-CBC over whole 16-byte blocks: decrypts when [isShowing] is set, encrypts otherwise. */
    @Throws(IllegalBlockSizeException::class)
    fun processBlocks(`in`: ByteArray?, out: ByteArray, inlen: Int): Int {
        // Uses the shared chain and blockBuffer and rewrites chain as it goes, so calls on one
        // instance must not run at the same time.
        val cb = targetObject as CipherBuffers?
        if (`in` == null || inlen == 0) {
            return 0
        }
        // Only whole blocks are accepted here; padding is added or removed by doFinal, and the
        // error message depends only on whether a padder is set.
        if (inlen % 16 != 0) {
            if ((mDynamicRange as CipherState?) != null) {
                throw IllegalBlockSizeException("Input length (with padding) not multiple of 16 bytes")
            }
            throw IllegalBlockSizeException("Input length not multiple of 16 bytes")
        }

        if (isShowing) {
            val decryptBuf = cb!!.blockBuffer as ByteArray
            val chain = cb.chain as ByteArray
            var tmpIn: ByteArray? = null
            // When decrypting in place, each output block overwrites its own ciphertext before
            // that block is copied into chain, so a clone keeps the original bytes.
            if (`in` === out) {
                tmpIn = `in`.clone()
            }

            var p = 0
            var outOff = 0
            while (p < inlen) {
                val l = cb.table as LogSink
                val td3 = LogSink.TD3
                val td2 = LogSink.TD2
                val td1 = LogSink.TD1
                val td0 = LogSink.TD0
                val rk = l.roundKeys
                // The first byte is not masked because shl 24 shifts its sign-extended high bits
                // out of the Int.
                var s0 = ((`in`[p].toInt() shl 24) or ((`in`[p + 1].toInt() and 255) shl 16) or ((`in`[p + 2].toInt() and 255) shl 8) or (`in`[p + 3].toInt() and 255)) xor rk[4]
                var s1 = ((`in`[p + 4].toInt() shl 24) or ((`in`[p + 5].toInt() and 255) shl 16) or ((`in`[p + 6].toInt() and 255) shl 8) or (`in`[p + 7].toInt() and 255)) xor rk[5]
                var s2 = ((`in`[p + 8].toInt() shl 24) or ((`in`[p + 9].toInt() and 255) shl 16) or ((`in`[p + 10].toInt() and 255) shl 8) or (`in`[p + 11].toInt() and 255)) xor rk[6]
                var s3 = ((`in`[p + 12].toInt() shl 24) or ((`in`[p + 13].toInt() and 255) shl 16) or ((`in`[p + 14].toInt() and 255) shl 8) or (`in`[p + 15].toInt() and 255)) xor rk[7]

                var t0: Int
                var t1: Int
                var t2: Int
                var t3: Int
                val base: Int
                // Ten rounds use rk[4..7], then rk[8..43], then rk[0..3], 44 words in all; twelve
                // rounds add rk[8..15] with base 16 (52 words), and fourteen add rk[8..23] with
                // base 24 (60 words).
                if (l.hasTwelveRounds) {
                    t0 = td0[s0 ushr 24] xor td1[(s3 ushr 16) and 0xff] xor td2[(s2 ushr 8) and 0xff] xor td3[s1 and 0xff] xor rk[8]
                    t1 = td0[s1 ushr 24] xor td1[(s0 ushr 16) and 0xff] xor td2[(s3 ushr 8) and 0xff] xor td3[s2 and 0xff] xor rk[9]
                    t2 = td0[s2 ushr 24] xor td1[(s1 ushr 16) and 0xff] xor td2[(s0 ushr 8) and 0xff] xor td3[s3 and 0xff] xor rk[10]
                    t3 = td0[s3 ushr 24] xor td1[(s2 ushr 16) and 0xff] xor td2[(s1 ushr 8) and 0xff] xor td3[s0 and 0xff] xor rk[11]
                    s0 = td0[t0 ushr 24] xor td1[(t3 ushr 16) and 0xff] xor td2[(t2 ushr 8) and 0xff] xor td3[t1 and 0xff] xor rk[12]
                    s1 = td0[t1 ushr 24] xor td1[(t0 ushr 16) and 0xff] xor td2[(t3 ushr 8) and 0xff] xor td3[t2 and 0xff] xor rk[13]
                    s2 = td0[t2 ushr 24] xor td1[(t1 ushr 16) and 0xff] xor td2[(t0 ushr 8) and 0xff] xor td3[t3 and 0xff] xor rk[14]
                    s3 = td0[t3 ushr 24] xor td1[(t2 ushr 16) and 0xff] xor td2[(t1 ushr 8) and 0xff] xor td3[t0 and 0xff] xor rk[15]
                    if (l.hasFourteenRounds) {
                        t0 = td0[s0 ushr 24] xor td1[(s3 ushr 16) and 0xff] xor td2[(s2 ushr 8) and 0xff] xor td3[s1 and 0xff] xor rk[16]
                        t1 = td0[s1 ushr 24] xor td1[(s0 ushr 16) and 0xff] xor td2[(s3 ushr 8) and 0xff] xor td3[s2 and 0xff] xor rk[17]
                        t2 = td0[s2 ushr 24] xor td1[(s1 ushr 16) and 0xff] xor td2[(s0 ushr 8) and 0xff] xor td3[s3 and 0xff] xor rk[18]
                        t3 = td0[s3 ushr 24] xor td1[(s2 ushr 16) and 0xff] xor td2[(s1 ushr 8) and 0xff] xor td3[s0 and 0xff] xor rk[19]
                        s0 = td0[t0 ushr 24] xor td1[(t3 ushr 16) and 0xff] xor td2[(t2 ushr 8) and 0xff] xor td3[t1 and 0xff] xor rk[20]
                        s1 = td0[t1 ushr 24] xor td1[(t0 ushr 16) and 0xff] xor td2[(t3 ushr 8) and 0xff] xor td3[t2 and 0xff] xor rk[21]
                        s2 = td0[t2 ushr 24] xor td1[(t1 ushr 16) and 0xff] xor td2[(t0 ushr 8) and 0xff] xor td3[t3 and 0xff] xor rk[22]
                        s3 = td0[t3 ushr 24] xor td1[(t2 ushr 16) and 0xff] xor td2[(t1 ushr 8) and 0xff] xor td3[t0 and 0xff] xor rk[23]
                        base = 24
                    } else {
                        base = 16
                    }
                } else {
                    base = 8
                }

                // These nine rounds consume 36 words, from rk[base] through rk[base + 35].
                t0 = td0[s0 ushr 24] xor td1[(s3 ushr 16) and 0xff] xor td2[(s2 ushr 8) and 0xff] xor td3[s1 and 0xff] xor rk[base]
                t1 = td0[s1 ushr 24] xor td1[(s0 ushr 16) and 0xff] xor td2[(s3 ushr 8) and 0xff] xor td3[s2 and 0xff] xor rk[base + 1]
                t2 = td0[s2 ushr 24] xor td1[(s1 ushr 16) and 0xff] xor td2[(s0 ushr 8) and 0xff] xor td3[s3 and 0xff] xor rk[base + 2]
                t3 = td0[s3 ushr 24] xor td1[(s2 ushr 16) and 0xff] xor td2[(s1 ushr 8) and 0xff] xor td3[s0 and 0xff] xor rk[base + 3]
                s0 = td0[t0 ushr 24] xor td1[(t3 ushr 16) and 0xff] xor td2[(t2 ushr 8) and 0xff] xor td3[t1 and 0xff] xor rk[base + 4]
                s1 = td0[t1 ushr 24] xor td1[(t0 ushr 16) and 0xff] xor td2[(t3 ushr 8) and 0xff] xor td3[t2 and 0xff] xor rk[base + 5]
                s2 = td0[t2 ushr 24] xor td1[(t1 ushr 16) and 0xff] xor td2[(t0 ushr 8) and 0xff] xor td3[t3 and 0xff] xor rk[base + 6]
                s3 = td0[t3 ushr 24] xor td1[(t2 ushr 16) and 0xff] xor td2[(t1 ushr 8) and 0xff] xor td3[t0 and 0xff] xor rk[base + 7]
                t0 = td0[s0 ushr 24] xor td1[(s3 ushr 16) and 0xff] xor td2[(s2 ushr 8) and 0xff] xor td3[s1 and 0xff] xor rk[base + 8]
                t1 = td0[s1 ushr 24] xor td1[(s0 ushr 16) and 0xff] xor td2[(s3 ushr 8) and 0xff] xor td3[s2 and 0xff] xor rk[base + 9]
                t2 = td0[s2 ushr 24] xor td1[(s1 ushr 16) and 0xff] xor td2[(s0 ushr 8) and 0xff] xor td3[s3 and 0xff] xor rk[base + 10]
                t3 = td0[s3 ushr 24] xor td1[(s2 ushr 16) and 0xff] xor td2[(s1 ushr 8) and 0xff] xor td3[s0 and 0xff] xor rk[base + 11]
                s0 = td0[t0 ushr 24] xor td1[(t3 ushr 16) and 0xff] xor td2[(t2 ushr 8) and 0xff] xor td3[t1 and 0xff] xor rk[base + 12]
                s1 = td0[t1 ushr 24] xor td1[(t0 ushr 16) and 0xff] xor td2[(t3 ushr 8) and 0xff] xor td3[t2 and 0xff] xor rk[base + 13]
                s2 = td0[t2 ushr 24] xor td1[(t1 ushr 16) and 0xff] xor td2[(t0 ushr 8) and 0xff] xor td3[t3 and 0xff] xor rk[base + 14]
                s3 = td0[t3 ushr 24] xor td1[(t2 ushr 16) and 0xff] xor td2[(t1 ushr 8) and 0xff] xor td3[t0 and 0xff] xor rk[base + 15]
                t0 = td0[s0 ushr 24] xor td1[(s3 ushr 16) and 0xff] xor td2[(s2 ushr 8) and 0xff] xor td3[s1 and 0xff] xor rk[base + 16]
                t1 = td0[s1 ushr 24] xor td1[(s0 ushr 16) and 0xff] xor td2[(s3 ushr 8) and 0xff] xor td3[s2 and 0xff] xor rk[base + 17]
                t2 = td0[s2 ushr 24] xor td1[(s1 ushr 16) and 0xff] xor td2[(s0 ushr 8) and 0xff] xor td3[s3 and 0xff] xor rk[base + 18]
                t3 = td0[s3 ushr 24] xor td1[(s2 ushr 16) and 0xff] xor td2[(s1 ushr 8) and 0xff] xor td3[s0 and 0xff] xor rk[base + 19]
                s0 = td0[t0 ushr 24] xor td1[(t3 ushr 16) and 0xff] xor td2[(t2 ushr 8) and 0xff] xor td3[t1 and 0xff] xor rk[base + 20]
                s1 = td0[t1 ushr 24] xor td1[(t0 ushr 16) and 0xff] xor td2[(t3 ushr 8) and 0xff] xor td3[t2 and 0xff] xor rk[base + 21]
                s2 = td0[t2 ushr 24] xor td1[(t1 ushr 16) and 0xff] xor td2[(t0 ushr 8) and 0xff] xor td3[t3 and 0xff] xor rk[base + 22]
                s3 = td0[t3 ushr 24] xor td1[(t2 ushr 16) and 0xff] xor td2[(t1 ushr 8) and 0xff] xor td3[t0 and 0xff] xor rk[base + 23]
                t0 = td0[s0 ushr 24] xor td1[(s3 ushr 16) and 0xff] xor td2[(s2 ushr 8) and 0xff] xor td3[s1 and 0xff] xor rk[base + 24]
                t1 = td0[s1 ushr 24] xor td1[(s0 ushr 16) and 0xff] xor td2[(s3 ushr 8) and 0xff] xor td3[s2 and 0xff] xor rk[base + 25]
                t2 = td0[s2 ushr 24] xor td1[(s1 ushr 16) and 0xff] xor td2[(s0 ushr 8) and 0xff] xor td3[s3 and 0xff] xor rk[base + 26]
                t3 = td0[s3 ushr 24] xor td1[(s2 ushr 16) and 0xff] xor td2[(s1 ushr 8) and 0xff] xor td3[s0 and 0xff] xor rk[base + 27]
                s0 = td0[t0 ushr 24] xor td1[(t3 ushr 16) and 0xff] xor td2[(t2 ushr 8) and 0xff] xor td3[t1 and 0xff] xor rk[base + 28]
                s1 = td0[t1 ushr 24] xor td1[(t0 ushr 16) and 0xff] xor td2[(t3 ushr 8) and 0xff] xor td3[t2 and 0xff] xor rk[base + 29]
                s2 = td0[t2 ushr 24] xor td1[(t1 ushr 16) and 0xff] xor td2[(t0 ushr 8) and 0xff] xor td3[t3 and 0xff] xor rk[base + 30]
                s3 = td0[t3 ushr 24] xor td1[(t2 ushr 16) and 0xff] xor td2[(t1 ushr 8) and 0xff] xor td3[t0 and 0xff] xor rk[base + 31]
                t0 = td0[s0 ushr 24] xor td1[(s3 ushr 16) and 0xff] xor td2[(s2 ushr 8) and 0xff] xor td3[s1 and 0xff] xor rk[base + 32]
                t1 = td0[s1 ushr 24] xor td1[(s0 ushr 16) and 0xff] xor td2[(s3 ushr 8) and 0xff] xor td3[s2 and 0xff] xor rk[base + 33]
                t2 = td0[s2 ushr 24] xor td1[(s1 ushr 16) and 0xff] xor td2[(s0 ushr 8) and 0xff] xor td3[s3 and 0xff] xor rk[base + 34]
                t3 = td0[s3 ushr 24] xor td1[(s2 ushr 16) and 0xff] xor td2[(s1 ushr 8) and 0xff] xor td3[s0 and 0xff] xor rk[base + 35]

                // last round uses the inverse S-box and the first round key
                val S = LogSink.INV_SBOX
                val T4 = rk[0]
                decryptBuf[0] = (S[t0 ushr 24].toInt() xor (T4 ushr 24)).toByte()
                decryptBuf[1] = (S[(t3 ushr 16) and 0xff].toInt() xor (T4 ushr 16)).toByte()
                decryptBuf[2] = (S[(t2 ushr 8) and 0xff].toInt() xor (T4 ushr 8)).toByte()
                decryptBuf[3] = (T4 xor S[t1 and 0xff].toInt()).toByte()
                val T5 = rk[1]
                decryptBuf[4] = (S[t1 ushr 24].toInt() xor (T5 ushr 24)).toByte()
                decryptBuf[5] = (S[(t0 ushr 16) and 0xff].toInt() xor (T5 ushr 16)).toByte()
                decryptBuf[6] = (S[(t3 ushr 8) and 0xff].toInt() xor (T5 ushr 8)).toByte()
                decryptBuf[7] = (T5 xor S[t2 and 0xff].toInt()).toByte()
                val T6 = rk[2]
                decryptBuf[8] = (S[t2 ushr 24].toInt() xor (T6 ushr 24)).toByte()
                decryptBuf[9] = (S[(t1 ushr 16) and 0xff].toInt() xor (T6 ushr 16)).toByte()
                decryptBuf[10] = (S[(t0 ushr 8) and 0xff].toInt() xor (T6 ushr 8)).toByte()
                decryptBuf[11] = (T6 xor S[t3 and 0xff].toInt()).toByte()
                val T7 = rk[3]
                decryptBuf[12] = (S[t3 ushr 24].toInt() xor (T7 ushr 24)).toByte()
                decryptBuf[13] = (S[(t2 ushr 16) and 0xff].toInt() xor (T7 ushr 16)).toByte()
                decryptBuf[14] = (S[(t1 ushr 8) and 0xff].toInt() xor (T7 ushr 8)).toByte()
                decryptBuf[15] = (S[t0 and 0xff].toInt() xor T7).toByte()

                // CBC decryption: each plaintext byte is the block-cipher output XOR the previous
                // ciphertext block held in chain.
                for (i in 0 until 16) {
                    out[i + outOff] = (decryptBuf[i].toInt() xor chain[i].toInt()).toByte()
                }

                // The current ciphertext block becomes the chain value for the next block.
                if (tmpIn == null) {
                    System.arraycopy(`in`, p, chain, 0, 16)
                } else {
                    System.arraycopy(tmpIn, p, chain, 0, 16)
                }
                p += 16
                outOff += 16
            }
        } else {
            // CBC encryption XORs each plaintext block with chain before the block cipher runs.
            val chain = cb!!.chain as ByteArray
            val xorBlock = cb.blockBuffer as ByteArray

            var p = 0
            var outOff = 0
            while (p < inlen) {
                for (i in 0 until 16) {
                    xorBlock[i] = (`in`[i + p].toInt() xor chain[i].toInt()).toByte()
                }

                val l = cb.table as LogSink
                val rk = l.roundKeys
                // th3 holds the first word of the block (bytes 0 to 3) and th0 the last, so the
                // names run in reverse order.
                var th3 = ((xorBlock[0].toInt() shl 24) or ((xorBlock[1].toInt() and 255) shl 16) or ((xorBlock[2].toInt() and 255) shl 8) or (xorBlock[3].toInt() and 255)) xor rk[0]
                var th2 = ((xorBlock[4].toInt() shl 24) or ((xorBlock[5].toInt() and 255) shl 16) or ((xorBlock[6].toInt() and 255) shl 8) or (xorBlock[7].toInt() and 255)) xor rk[1]
                var th1 = ((xorBlock[8].toInt() shl 24) or ((xorBlock[9].toInt() and 255) shl 16) or ((xorBlock[10].toInt() and 255) shl 8) or (xorBlock[11].toInt() and 255)) xor rk[2]
                var th0 = ((xorBlock[12].toInt() shl 24) or ((xorBlock[13].toInt() and 255) shl 16) or ((xorBlock[14].toInt() and 255) shl 8) or (xorBlock[15].toInt() and 255)) xor rk[3]

                // Each pass consumes four key words starting at index 4; if limit were 40, the
                // passes would use 4, 8 … 36 (nine rounds), and the last round would use keys 40
                // to 43.
                var round = 4
                while (round < l.limit) {
                    val T0_0 = LogSink.TE0
                    val T1_0 = LogSink.TE1
                    val T2_0 = LogSink.TE2
                    val T3_0 = LogSink.TE3
                    val keys = l.roundKeys
                    // The new words go into temporaries because every new word reads all four old
                    // ones; th0 is assigned directly since its line is the last to read the old
                    // values.
                    val newTh3 = T0_0[th3 ushr 24] xor T1_0[(th2 ushr 16) and 0xff] xor T2_0[(th1 ushr 8) and 0xff] xor T3_0[th0 and 0xff] xor keys[round]
                    val newTh2 = T0_0[th2 ushr 24] xor T1_0[(th1 ushr 16) and 0xff] xor T2_0[(th0 ushr 8) and 0xff] xor T3_0[th3 and 0xff] xor keys[round + 1]
                    val newTh1 = T0_0[th1 ushr 24] xor T1_0[(th0 ushr 16) and 0xff] xor T2_0[(th3 ushr 8) and 0xff] xor T3_0[th2 and 0xff] xor keys[round + 2]
                    th0 = T0_0[th0 ushr 24] xor T1_0[(th3 ushr 16) and 0xff] xor T2_0[(th2 ushr 8) and 0xff] xor T3_0[th1 and 0xff] xor keys[round + 3]
                    round += 4
                    th1 = newTh1
                    th3 = newTh3
                    th2 = newTh2
                }

                // last round uses the S-box directly
                val keys = l.roundKeys
                val S = LogSink.SBOX
                val k0 = keys[round]
                out[outOff] = (S[th3 ushr 24].toInt() xor (k0 ushr 24)).toByte()
                out[outOff + 1] = (S[(th2 ushr 16) and 0xff].toInt() xor (k0 ushr 16)).toByte()
                out[outOff + 2] = (S[(th1 ushr 8) and 0xff].toInt() xor (k0 ushr 8)).toByte()
                out[outOff + 3] = (S[th0 and 0xff].toInt() xor k0).toByte()
                val k1 = keys[round + 1]
                out[outOff + 4] = (S[th2 ushr 24].toInt() xor (k1 ushr 24)).toByte()
                out[outOff + 5] = (S[(th1 ushr 16) and 0xff].toInt() xor (k1 ushr 16)).toByte()
                out[outOff + 6] = (S[(th0 ushr 8) and 0xff].toInt() xor (k1 ushr 8)).toByte()
                out[outOff + 7] = (k1 xor S[th3 and 0xff].toInt()).toByte()
                val k2 = keys[round + 2]
                out[outOff + 8] = (S[th1 ushr 24].toInt() xor (k2 ushr 24)).toByte()
                out[outOff + 9] = (S[(th0 ushr 16) and 0xff].toInt() xor (k2 ushr 16)).toByte()
                out[outOff + 10] = (S[(th3 ushr 8) and 0xff].toInt() xor (k2 ushr 8)).toByte()
                out[outOff + 11] = (k2 xor S[th2 and 0xff].toInt()).toByte()
                val k3 = keys[round + 3]
                out[outOff + 12] = (S[th0 ushr 24].toInt() xor (k3 ushr 24)).toByte()
                out[outOff + 13] = (S[(th3 ushr 16) and 0xff].toInt() xor (k3 ushr 16)).toByte()
                out[outOff + 14] = (S[(th2 ushr 8) and 0xff].toInt() xor (k3 ushr 8)).toByte()
                out[outOff + 15] = (S[th1 and 0xff].toInt() xor k3).toByte()

                // The ciphertext just written becomes the chain value for the next block.
                System.arraycopy(out, outOff, chain, 0, 16)
                p += 16
                outOff += 16
            }
        }

        // Returns the processed length in both directions, never a count of unpadded bytes.
        return inlen
    }

    /**
     * In hashed mode the value's MD5 prefix is looked up; in plain mode the exact string is.
     */
    fun mightContain(value: String): Boolean {
        val hashSet: HashSet<Any?> = targetObject as HashSet<Any?>
        if (isShowing) {
            var hashPrefix = 0
            var result: Int? = null
            val digest = mDynamicRange as MessageDigest?
            try {
                // digest() resets the MessageDigest, so each lookup starts fresh on the shared
                // instance.
                digest!!.update(value.toByteArray())
                val hash = digest.digest()
                // Packs the first four digest bytes big-endian, matching how the constructor packs
                // decoded bytes.
                hashPrefix = (hash[0].toInt() and 0xff shl 24 or (hash[1].toInt() and 0xff shl 16) or (hash[2].toInt() and 0xff shl 8) or (hash[3].toInt() and 0xff))
                result = hashPrefix
            } catch (e: Exception) {
                // On failure result stays null, and contains(null) is false because this mode
                // stores only Ints.
                e.printStackTrace()
            }

            return hashSet.contains(result)
        } else {
            return hashSet.contains(value)
        }
    }

    /** Removes the overlay (the name the permission-result handlers use). */
    fun dismiss() = detachFromParent()

    /**
     * Clears isShowing first so that the next showText attaches the overlay again; if root has no
     * ViewGroup parent, nothing is removed.
     */
    fun detachFromParent() {
        isShowing = false
        val root: View = targetObject as FrameLayout
        val p: Any? = root.parent
        var container: ViewGroup? = null
        if (p is ViewGroup) {
            container = p
        }

        container?.removeView(root)
    }

    /**
     * Closes the reader under the same monitor as the accessors.
     */
    override fun close() {
        synchronized(targetObject!!) { (mDynamicRange as ImageReader).close() }
    }

    /**
     * For kind 3, produces the string that the kind-3 constructor reads back; entries follow
     * HashSet iteration order, so input order and duplicates are not kept. Every other kind falls
     * back to Object.toString.
     */
    override fun toString(): String {
        when (this.kind) {
            3 -> {
                val hashSet: HashSet<Any> = targetObject as HashSet<Any>
                val nonce: String
                if (isShowing) {
                    // Writes four big-endian bytes per int, mirroring the constructor's unpacking;
                    // flag 0 matches the flag decode uses.
                    val nbuf = ByteArray(hashSet.size * 4)
                    var a = 0
                    for (e in hashSet) {
                        val bb = e as Int
                        nbuf[a++] =
                            (-0x1000000 and bb shr 24).toByte()
                        nbuf[a++] = (0x00FF0000 and bb shr 16).toByte()
                        nbuf[a++] = (0x0000FF00 and bb shr 8).toByte()
                        nbuf[a++] = (0x000000FF and bb).toByte()
                    }

                    nonce = String(Base64.encode(nbuf, 0))
                } else {
                    val sb = StringBuilder()
                    for (str in hashSet) {
                        // Places the separator only between entries, so a single entry is returned
                        // unchanged.
                        if (sb.isNotEmpty()) {
                            sb.append("\u0102")
                        }
                        sb.append(str.toString())
                    }
                    nonce = sb.toString()
                }

                return nonce
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun getSurface(): Surface? {
        synchronized(targetObject!!) {
            val readerTmp = mDynamicRange as ImageReader
            return readerTmp.surface
        }
    }

    /**
     * A RuntimeException with the message "ImageReaderContext is not initialized" turns into null,
     * while any other exception propagates; returning from inside synchronized releases the
     * monitor.
     */
    override fun acquireLatestImage(): ImageProxy? {
        val imageProxy: ImageProxy?
        synchronized(targetObject!!) {
            val imageRaw: Image? = try {
                val reader = mDynamicRange as ImageReader?
                reader!!.acquireLatestImage()
            } catch (e: RuntimeException) {
                if ("ImageReaderContext is not initialized" != e.message) {
                    throw e
                }

                return null
            }

            // A null image, meaning none is available, stays null instead of being wrapped.
            imageProxy = if (imageRaw != null) ImageProxyImpl(imageRaw) else null
        }
        return imageProxy
    }

    /**
     * Handles errors like acquireLatestImage, but for the next queued image.
     */
    override fun acquireNextImage(): ImageProxy? {
        synchronized(targetObject!!) {
            val imageRaw: Image? = try {
                val readerTmp = mDynamicRange as ImageReader?
                readerTmp!!.acquireNextImage()
            } catch (e: RuntimeException) {
                if ("ImageReaderContext is not initialized" != e.message) {
                    throw e
                }

                null
            }

            return if (imageRaw != null) ImageProxyImpl(imageRaw) else null
        }
    }

    /**
     * Marks a listener as installed; the platform reader delivers callbacks through
     * MainThreadAsyncHandler's handler to an ImageListenerAdapter built from this wrapper, the
     * executor and the listener.
     */
    override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
        synchronized(targetObject!!) {
            isShowing = false
            val wrapper: ImageReader.OnImageAvailableListener =
                ImageListenerAdapter(this, executor, listener)
            (mDynamicRange as ImageReader).setOnImageAvailableListener(wrapper, MainThreadAsyncHandler.getInstance())
        }
    }

    /**
     * Sets isShowing back to true, the no-listener state, and detaches the platform listener.
     */
    override fun clearOnImageAvailableListener() {
        synchronized(targetObject!!) {
            isShowing = true
            (mDynamicRange as ImageReader).setOnImageAvailableListener(null, null)
        }
    }

    /**
     * Ignores results for a session that is no longer the controller's active one (compared by
     * identity) and for source state 3; otherwise it maps the flag to 1 or 2 and writes only on a
     * change, so a flag of true with current state 2 sets 1 and calls updateSourceState(1) once.
     */
    override fun onSuccess(result: Any?) {
        val captureSession = mDynamicRange as CaptureSession?
        val video = targetObject as CaptureController
        if (captureSession !== video.activeSession) {
            return
        }

        val current = video.sourceState
        if (current == 3) {
            return
        }

        val target = if (isShowing) 1 else 2
        if (target == current) {
            return
        }

        video.sourceState = target
        video.getOutput().updateSourceState(target)
    }

    /**
     * Cancellation is expected and stays silent; any other failure is logged under the tag
     * VideoCapture.
     */
    override fun onFailure(t: Throwable) {
        if (t !is CancellationException) {
            androidx.camera.core.Logger.e("VideoCapture", "Surface update completed with unexpected exception", t)
        }
    }

    companion object {
        @JvmStatic
        fun isCompatible(range1: DynamicRange, range2: DynamicRange): Boolean {
            val fullySpecified = range2.isFullySpecified
            val range2Encoding = range2.encoding
            Preconditions.checkArgument(fullySpecified, "Fully specified range is not actually fully specified.")
            val fixedEncoding = range1.encoding
            // Encoding 2 paired with candidate encoding 1 is always rejected; otherwise encoding 2
            // or 0 matches any candidate, and other encodings must be equal. For example,
            // encodings 2 and 3 with bit depths 10 and 10 pass.
            if ((fixedEncoding != 2 || range2Encoding != 1) &&
                (fixedEncoding == 2 || fixedEncoding == 0 || fixedEncoding == range2Encoding)
            ) {
                val fixedBitDepth = range1.bitDepth
                if (fixedBitDepth == 0 || fixedBitDepth == range2.bitDepth) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun applyConstraints(
            compatibleRanges: HashSet<DynamicRange>,
            range: DynamicRange,
            factory: DynamicRangesCompat
        ) {
            // Narrows compatibleRanges in place to the constraints this range imposes; a range
            // with no constraints leaves the set unchanged.
            Preconditions.checkArgument(compatibleRanges.isNotEmpty(), "Cannot update already-empty constraints.")
            val rangeConstraints = factory.getDynamicRangeCaptureRequestConstraints(range)
            if (rangeConstraints.isNotEmpty()) {
                val originalConstraints = HashSet(compatibleRanges)
                // If the intersection is empty, require throws IllegalArgumentException after the
                // set has already been emptied, and the copy taken above supplies the original
                // contents for the message.
                compatibleRanges.retainAll(rangeConstraints)
                require(compatibleRanges.isNotEmpty()) {
                    (
                            "Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  " +
                                    range + "\nConstraints:\n  " + TextUtils.join(
                                "\n  ",
                                rangeConstraints
                            ) + "\nExisting constraints:\n  " +
                                    TextUtils.join("\n  ", originalConstraints)
                            )
                }
            }
        }

        @JvmStatic
        fun isCandidateAllowed(
            range: DynamicRange,
            candidate: DynamicRange,
            compatibleRanges: HashSet<DynamicRange>
        ): Boolean {
            // Candidates outside the constraint set are logged at debug level and rejected before
            // the encoding and bit-depth test runs.
            if (!compatibleRanges.contains(candidate)) {
                androidx.camera.core.Logger.d("DynamicRangeResolver",
                    "Candidate Dynamic range is not within constraints.\n" +
                            "Dynamic range to resolve:\n  " +
                            range +
                            "\nCandidate dynamic range:\n  " +
                            candidate)
                return false
            } else {
                return isCompatible(range, candidate)
            }
        }

        @JvmStatic
        fun resolve(
            range: DynamicRange,
            candidates: LinkedHashSet<DynamicRange?>,
            compatibleRanges: HashSet<DynamicRange>
        ): DynamicRange? {
            // A requested encoding of 1 never resolves; otherwise the first candidate in insertion
            // order whose encoding is not 1 and that passes isCandidateAllowed wins, and the null
            // and fully-specified preconditions are checked only for candidates reached before
            // that match.
            if (range.encoding != 1) {
                for (candidate in candidates) {
                    Preconditions.checkNotNull(candidate, "Fully specified DynamicRange cannot be null.")
                    val dynamicRangeEncoding = candidate!!.encoding
                    Preconditions.checkArgument(candidate.isFullySpecified, "Fully specified DynamicRange must have fully defined encoding.")
                    if (dynamicRangeEncoding != 1 && isCandidateAllowed(
                            range,
                            candidate,
                            compatibleRanges
                        )
                    ) {
                        return candidate
                    }
                }
            }

            return null
        }
    }

}
