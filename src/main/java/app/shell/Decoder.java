package app.shell;

import af.d0_2;
import af.g0_2;

public interface Decoder {
    void decodeChunk(byte[] data, int off, int len,
                     Timestamp timestamp, i3.h_2 out);

    /**
     * Stateless decoders need no reset, so the default does nothing.
     */
    default void reset() {}

    default LogConstants decodeAll(int formatType, byte[] data, int len) {
        d0_2 builder = g0_2.h();
        // The kind 0 sink's accept adds each LogSink it receives to builder. The whole array is
        // decoded as one chunk with an unset timestamp.
        CommentCommand sink = new CommentCommand(0, builder);
        decodeChunk(data, 0, len, Timestamp.UNSET, sink);
        return new FlagCommand(builder.f());
    }
}
