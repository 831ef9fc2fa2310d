/*
 * Immutable pair of a microsecond offset and an exact-seek flag. UNSET holds the unset-time marker
 * with no exact seek.
 */
package app.shell;

public final class Timestamp {
    public static final Timestamp UNSET = new Timestamp(-9223372036854775807L, false);
    public final long offsetUs;
    public final boolean exactSeek;

    public Timestamp(long offsetUs, boolean exactSeek) {
        this.offsetUs = offsetUs;
        this.exactSeek = exactSeek;
    }
}
