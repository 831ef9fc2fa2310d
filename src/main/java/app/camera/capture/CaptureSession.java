package app.camera.capture;

import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;

import app.camera.capture.f_2;
import app.camera.capture.s_2;

public final class CaptureSession {

    public CallbackToFutureAdapter.Completer captureCompleter;
    public FutureChain imageFuture;
    public boolean completed = false;
    public boolean imageCaptured = false;
    public final f_2 callback;
    public final ListenableFuture captureFuture;
    public final s_2 callbackState;
    public CallbackToFutureAdapter.Completer requestCompleter;
    public final ListenableFuture requestFuture;

    public CaptureSession(f_2 controller,
                   s_2 sessionRegistry) {
        this.callback = controller;
        this.callbackState = sessionRegistry;
        this.captureFuture = CallbackToFutureAdapter.getFuture(new CompleterCallback(this, 0));
        this.requestFuture = CallbackToFutureAdapter.getFuture(new CompleterCallback(this, 1));
    }

    public final void complete() {

        f_2 controller = this.callback;
        // With shared off, completing twice fails the assertion. With shared on, the request
        // completes only when controller.a() returns true.
        boolean shared = controller.j;
        if (!shared || controller.a()) {
            if (!shared) {
                Preconditions
                    .checkState(!this.requestFuture.isDone(), "The callback can only complete once.");
            }
            // requestCompleter must already have been set through CompleterCallback before this
            // runs.
            this.requestCompleter.set((Object) null);
        }
    }
}
