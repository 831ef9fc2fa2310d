/*
 * Stores the completer it is handed on its CaptureSession: mode 0 fills captureCompleter and any
 * other mode fills requestCompleter. g returns a matching label string.
 */
package app.camera.capture;

public final class CompleterCallback implements p1.j {
    public final int mode;
    public final CaptureSession owner;
    public CompleterCallback(CaptureSession owner, int mode) {
        this.mode = mode;
        this.owner = owner;

    }

    @Override
    public final Object g(p1.i completer) {

        switch (mode) {
            case 0 : {
                owner.captureCompleter = completer;
                return "CaptureCompleteFuture";
            }
            default : {
                owner.requestCompleter = completer;
                return "RequestCompleteFuture";
            }
        }
    }
}
