package app.map.marker;

/** Selection: the detail card of one marker (user id) is open. */
public final class DetailItem extends MapItem {
    public final long id;

    public DetailItem(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DetailItem && ((DetailItem) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "Detail(id=" + id + ")";
    }
}
