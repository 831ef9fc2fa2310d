// The tree's names for media3 audio attributes: AudioSpec = androidx.media3.common.AudioAttributes;
// SpatialAudio = its API 32 builder steps (spatialization behaviour auto, content not spatialized).
package audio

import android.media.AudioAttributes

typealias AudioSpec = androidx.media3.common.AudioAttributes

object SpatialAudio {
    @JvmStatic
    fun setSpatialization(builder: AudioAttributes.Builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
    }

    @JvmStatic
    fun setContentSpatialized(builder: AudioAttributes.Builder) {
        builder.setIsContentSpatialized(false)
    }
}
