package coroutine;

/**
 * The marker a Transformer is handed with each text, telling it which step of its caller asks (the
 * kind).
 */
public final class ContinuationMarker {
    public final int kind;

    public ContinuationMarker(int kind) {
        this.kind = kind;
    }
}
