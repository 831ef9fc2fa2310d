// The tree's names for media3 subtitle parsing (androidx.media3.extractor.text): CueFileParser is
// the shape of SubtitleParser.parse that logging.Logger2 (its Mp4WebvttParser copy) implements,
// ParseOptions = SubtitleParser.OutputOptions, TimedCues(start, duration, cues) = CuesWithTiming.
package subtitles

import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser

typealias ParseOptions = SubtitleParser.OutputOptions

interface CueFileParser {
    fun decodeChunk(bytes: ByteArray?, offset: Int, length: Int, options: ParseOptions?, consumer: media.ResultSink?)
}

fun TimedCues(startTimeUs: Long, durationUs: Long, cues: List<Cue>): CuesWithTiming = CuesWithTiming(cues, startTimeUs, durationUs)
