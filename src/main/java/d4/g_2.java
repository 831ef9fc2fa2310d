package d4;

/**
 * A media3 extractor-side mapping from a position in microseconds to the time to use for it (the
 * tree names it d4.g_2).
 */
public interface g_2 {
    long c(long positionUs);
}
