package app.shell;

import f3.q_2;

/**
 * Looks up decoders per format. priority ranks providers for the same format.
 */
public interface Provider {
    Decoder createFor(q_2 fmt);
    boolean supports(q_2 fmt);
    int priority(q_2 fmt);

    /**
     * Interface fields are implicitly static final, so every Provider shares this one executor.
     */
    hd.a_2 DEFAULT_EXECUTOR = new hd.a_2();
}
