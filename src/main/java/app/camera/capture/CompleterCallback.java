package app.camera.capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stores the completer it receives in the session; the returned string only labels the future.
 */
public final class CompleterCallback implements CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final CaptureSession owner;
    public CompleterCallback(CaptureSession owner, int mode) {
        this.mode = mode;
        this.owner = owner;

    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {

        switch (mode) {
            case 0 : {
                owner.captureCompleter = completer;
                return "CaptureCompleteFuture";
            }
            // Any mode other than 0 is treated as the request future.
            default : {
                owner.requestCompleter = completer;
                return "RequestCompleteFuture";
            }
        }
    }
}
