// The tree's names for media3's WebVTT cue parsing (androidx.media3.extractor.text.webvtt.WebvttCueParser,
// whose settings/text parsers are package-private): both go through the public parseCue, given a cue
// block built from the settings and the markup.
package webvtt

import androidx.media3.common.text.Cue
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.text.webvtt.WebvttCssStyle
import androidx.media3.extractor.text.webvtt.WebvttCueParser
import cues.TextCueBuilder
import java.util.regex.Pattern

/** Cue settings (the text after the timing line) and text of one cue. */
class VttCueInfo {
    @JvmField
    var settings: String = ""

    @JvmField
    var text: CharSequence? = null

    fun toBuilder(): TextCueBuilder {
        val parsed = VttCueParser.parse(settings, "", emptyList())
        val builder = TextCueBuilder(parsed?.buildUpon() ?: Cue.Builder())
        if (text != null) builder.text = text
        return builder
    }
}

object VttCueParser {
    @JvmField
    val cuePattern: Pattern = WebvttCueParser.CUE_HEADER_PATTERN

    @JvmStatic
    fun parseSettings(settings: String, info: VttCueInfo) {
        info.settings = settings
    }

    @JvmStatic
    fun parseCueText(id: String?, markup: String, styles: List<WebvttCssStyle>): CharSequence =
        parse("", markup, styles)?.text ?: ""

    /** Parses one cue block "00:00.000 --> 00:00.000 settings\nmarkup". */
    @JvmStatic
    fun parse(settings: String, markup: String, styles: List<WebvttCssStyle>): Cue? {
        val block = "00:00.000 --> 00:00.000 " + settings + "\n" + markup + "\n\n"
        return WebvttCueParser.parseCue(ParsableByteArray(block.toByteArray(Charsets.UTF_8)), styles)?.cue
    }
}
