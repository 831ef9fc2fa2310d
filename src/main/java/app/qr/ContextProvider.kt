package app.qr

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object ContextProvider {
    /**
     * The QR code of [contents] as a width x height matrix of modules (true is dark). The error
     * correction is the highest (about 30% of the code may be lost), so the code still reads with
     * the app's logo drawn over its centre; the quiet zone is ZXing's default of 4 modules.
     */
    @JvmStatic
    fun encode(width: Int, height: Int, contents: String): BitMatrix {
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
        return QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints)
    }
}
