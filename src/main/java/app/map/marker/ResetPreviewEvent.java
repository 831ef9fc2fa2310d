package app.map.marker;

/** Clears a shown preview (a detail card stays). */
public final class ResetPreviewEvent implements MapEvent {
    public static final ResetPreviewEvent INSTANCE = new ResetPreviewEvent();

    private ResetPreviewEvent() {
    }

    @Override
    public String toString() {
        return "ResetPreview";
    }
}
