package app.map.marker;

/** Closes an open detail card (a preview stays). */
public final class CloseDetailEvent implements MapEvent {
    public static final CloseDetailEvent INSTANCE = new CloseDetailEvent();

    private CloseDetailEvent() {
    }

    @Override
    public String toString() {
        return "CloseDetail";
    }
}
