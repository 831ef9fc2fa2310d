/*
 * A plain holder that pairs a label string with a long count and an int level.
 */
package app.data;

public final class MetadataEntry {
    public String label;
    public long count;
    public int level;
}
