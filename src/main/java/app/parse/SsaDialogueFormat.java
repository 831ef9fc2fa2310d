/*
 * Records which comma-separated column of an SSA dialogue line holds the layer, start, end, style
 * and text, plus the total column count, as read from a Format line.
 */
package app.parse;

import android.text.TextUtils;

import androidx.media3.common.util.Assertions;

import com.google.common.base.Ascii;

public final class SsaDialogueFormat {
    public final int layerIndex;
    public final int startTimeIndex;
    public final int endTimeIndex;
    public final int styleIndex;
    public final int textIndex;
    public final int length;

    public SsaDialogueFormat(int layerIndex, int startTimeIndex, int endTimeIndex, int styleIndex, int textIndex, int length) {
        this.layerIndex = layerIndex;
        this.startTimeIndex = startTimeIndex;
        this.endTimeIndex = endTimeIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.length = length;
    }

    // Returns null when the start, end or text column is missing.
    public static SsaDialogueFormat parse(String line) {
        Assertions.checkArgument(line.startsWith("Format:"));
        // Drops the seven-character "Format:" prefix. Each key is trimmed and lowercased, so "
        // Start" matches, unknown keys are skipped and a repeated key keeps its last position. For
        // "Format: Layer, Start, End, Style, Text" this gives layer 0, start 1, end 2, style 3,
        // text 4 and length 5.
        String[] keys = TextUtils.split(line.substring(7), ",");
        int layerIndex = -1;
        int startTimeIndex = -1;
        int endTimeIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        for(int i = 0; i < keys.length; ++i) {
            switch(Ascii.toLowerCase(keys[i].trim())) {
                case "end":
                    endTimeIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
                case "layer":
                    layerIndex = i;
                    break;
                case "start":
                    startTimeIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
                default:
                    break;
            }
        }

        // Layer and style are optional and stay -1 when absent.
        if(startTimeIndex != -1 && endTimeIndex != -1 && textIndex != -1) {
            return new SsaDialogueFormat(layerIndex, startTimeIndex, endTimeIndex, styleIndex, textIndex, keys.length);
        }

        return null;
    }
}
