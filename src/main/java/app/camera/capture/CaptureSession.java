/*
 * Tracks one capture through two futures, captureFuture and requestFuture. Each is created through
 * rh.e_2.l with a CompleterCallback that stores its completer back on this session. complete()
 * resolves requestFuture with null through requestCompleter: always when the controller's j flag
 * is false, and, when j is true, only if controller.a() returns true.
 */
package app.camera.capture;

import app.camera.capture.f_2;
import app.camera.capture.s_2;

public final class CaptureSession {

    public p1.i captureCompleter;
    public l0.b_2 imageFuture;
    /**
     * Read by CaptureRunnable kinds 0 and 1; when it is true, a bitmap is not posted and an image
     * proxy is closed.
     */
    public boolean completed = false;
    public boolean imageCaptured = false;
    public final f_2 callback;
    public final p1.l_2 captureFuture;
    public final s_2 callbackState;
    public p1.i requestCompleter;
    public final p1.l_2 requestFuture;

    public CaptureSession(f_2 controller,
                   s_2 sessionRegistry) {
        this.callback = controller;
        this.callbackState = sessionRegistry;
        this.captureFuture = rh.e_2.l(new CompleterCallback(this, 0));
        this.requestFuture = rh.e_2.l(new CompleterCallback(this, 1));
    }

    public final void complete() {

        f_2 controller = this.callback;
        boolean shared = controller.j;
        if (!shared || controller.a()) {
            if (!shared) {
                // With j false, the condition given with this message is that requestFuture is not
                // yet done.
                wa.a_2
                    .w("The callback can only complete once.", !this.requestFuture.b.isDone());
            }
            this.requestCompleter.b((Object) null);
        }
    }
}
