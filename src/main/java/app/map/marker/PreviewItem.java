package app.map.marker;

/** Selection: the preview of one marker (user id) is shown. */
public final class PreviewItem extends MapItem {
    public final long id;

    public PreviewItem(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PreviewItem && ((PreviewItem) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "Preview(id=" + id + ")";
    }
}
