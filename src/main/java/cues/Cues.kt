// The tree's names for media3 cues: TextCue = androidx.media3.common.text.Cue; TextCueBuilder is a
// Cue.Builder with text/bitmap as properties (Cue.Builder's setters return the builder, which Kotlin
// does not take as property setters).
package cues

import android.graphics.Bitmap
import androidx.media3.common.text.Cue

typealias TextCue = Cue

class TextCueBuilder(@JvmField val builder: Cue.Builder = Cue.Builder()) {
    var text: CharSequence?
        get() = builder.text
        set(value) {
            if (value != null) builder.setText(value)
        }

    var bitmap: Bitmap?
        get() = builder.bitmap
        set(value) {
            if (value != null) builder.setBitmap(value)
        }

    fun build(): Cue = builder.build()
}
