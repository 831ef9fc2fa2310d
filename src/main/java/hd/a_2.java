package hd;

import androidx.media3.common.Format;

import app.shell.Decoder;
import app.shell.Provider;

/**
 * The decoder provider that supports no format: media3's SubtitleParser.Factory.UNSUPPORTED, an
 * anonymous class there. The tree's copy of that factory interface is app.shell.Provider, which
 * holds this one as DEFAULT_EXECUTOR and names its class hd.a_2.
 */
public final class a_2 implements Provider {
    @Override
    public Decoder createFor(Format fmt) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean supports(Format fmt) {
        return false;
    }

    /** Format.CUE_REPLACEMENT_BEHAVIOR_MERGE, as media3's unsupported factory answers. */
    @Override
    public int priority(Format fmt) {
        return Format.CUE_REPLACEMENT_BEHAVIOR_MERGE;
    }
}
