package model

import android.graphics.Bitmap

/**
 * One slide puzzle from api/preAuth/getSlideCaptcha: its id (sent back with the answer and then
 * with the SMS request), the picture with the gap and the piece (a strip as tall as the picture,
 * so only x is left to find). A picture that could not be decoded is null.
 */
class SlideCaptcha(
    @JvmField val id: String,
    @JvmField val image: Bitmap?,
    @JvmField val block: Bitmap?,
)
