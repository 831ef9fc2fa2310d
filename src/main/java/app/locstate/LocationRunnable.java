package app.locstate;

/**
 * Work the location engine posts on its handler, by kind. Kind 0: the address/place refresh the
 * engine asked for; the SDK sends that query to the vendor's servers, which are not reachable here,
 * so the request is only marked as handled and the details stay empty.
 */
public final class LocationRunnable implements Runnable {
    public final LocationEngine engine;
    public final int kind;

    public LocationRunnable(LocationEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                engine.refreshRequested = false;
                break;
            default:
                break;
        }
    }
}
