package app.captcha

/**
 * Where the slide captcha is: idle (waiting for a drag), being dragged, released at an offset
 * (image pixels of the piece's left edge, 0..250), waiting for the server's check, refused, or
 * passed with the id the SMS request then carries.
 */
sealed class VerificationState

object SliderIdle : VerificationState()

object SliderDragging : VerificationState()

data class SliderReleased(@JvmField val offset: Int) : VerificationState()

object Pending : VerificationState()

object Failed : VerificationState()

data class Verified(@JvmField val id: String) : VerificationState()
