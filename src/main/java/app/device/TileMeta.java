/*
 * Plain mutable record of a tile's name, version and timestamp.
 */
package app.device;

public final class TileMeta {
    public String name;
    public int version;
    public long timestamp;
}
