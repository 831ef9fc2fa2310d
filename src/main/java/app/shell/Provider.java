/*
 * Factory contract that reports whether and how strongly it handles a Format and builds its
 * Decoder.
 */
package app.shell;

import androidx.media3.common.Format;

public interface Provider {
    Decoder createFor(Format fmt);
    boolean supports(Format fmt);
    int priority(Format fmt);

    hd.a_2 DEFAULT_EXECUTOR = new hd.a_2();
}
