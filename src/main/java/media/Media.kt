// The tree's names for media3 helpers: ByteScanner = androidx.media3.common.util.ParsableByteArray,
// ResultSink = media3 Consumer of CuesWithTiming,
// MediaUtil.tag = media3 Util's log tag (Checks.require = Assertions.checkArgument); OwnedFlag is the (owner, flag) pair logging.Logger2 kind 10 holds.
package media

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.text.CuesWithTiming

typealias ByteScanner = ParsableByteArray

typealias ResultSink = Consumer<CuesWithTiming>

object Checks {
    @JvmStatic
    fun require(message: String?, expression: Boolean) {
        Assertions.checkArgument(expression, message ?: "")
    }
}

object MediaUtil {
    @JvmField
    val tag: String = "Util"
}

class OwnedFlag(@JvmField val owner: Any?, @JvmField var flag: Boolean)
