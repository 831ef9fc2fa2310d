/*
 * Map event carrying the id of the closest item; MapViewModel.onEvent writes that id into its
 * closest-id state flow. Equality and hash depend on the id alone.
 */
package app.map.marker;

public final /* data */ class ClosestEvent implements MapEvent {
    public final long id;

    public ClosestEvent(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ClosestEvent) && this.id == ((ClosestEvent) obj).id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "Closest(id=" + this.id + ")";
    }
}
