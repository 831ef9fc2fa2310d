/*
 * Pairs an id and a duration, fixed at construction, with mutable offset and symbol values.
 */
package app.data;

public final class TimedEntry {
    public final String id;
    public long offset;
    public final int duration;
    public long symbol;

    public TimedEntry(int duration, String id) {
        this.duration = duration;
        this.id = id;
    }
}
