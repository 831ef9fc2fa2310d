/*
 * Contract for decoders that push CuesWithTiming results to a Consumer, with a default that
 * decodes a whole buffer into one Subtitle.
 */
package app.shell;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.Subtitle;

import com.google.common.collect.ImmutableList;

public interface Decoder {
    void decodeChunk(byte[] data, int off, int len,
                     Timestamp timestamp, Consumer out);

    default void reset() {}

    /**
     * formatType is not read. All len bytes from offset 0 are decoded with Timestamp.UNSET, and
     * each result goes into the builder through a kind-0 CommentCommand.
     */
    default Subtitle decodeAll(int formatType, byte[] data, int len) {
        ImmutableList.Builder builder = ImmutableList.builder();
        CommentCommand sink = new CommentCommand(0, builder);
        decodeChunk(data, 0, len, Timestamp.UNSET, sink);
        return new CuesWithTimingSubtitle(builder.build());
    }
}
