package app.camera.capture;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Queue of takePicture requests as the capture copies see it (CameraX's TakePictureManager, under
 * the name the copies use): requests wait in order, one is captured at a time (d), and the
 * sessions that have not completed yet are kept in e until they end.
 */
public final class s_2 {
    public final ArrayDeque<f_2> queue = new ArrayDeque<>();
    /** Session being captured; null when none is. */
    public CaptureSession d;
    /** Sessions started and not yet completed. */
    public final List<CaptureSession> e = new ArrayList<>();
    public boolean paused;

    /** Queues a request and starts it when nothing else is being captured. */
    public final void offer(f_2 request) {
        this.queue.offer(request);
        c();
    }

    /** Starts the next queued request, unless one is being captured or the queue is paused. */
    public final void c() {
        if (this.paused || this.d != null) {
            return;
        }
        f_2 next = this.queue.poll();
        if (next == null) {
            return;
        }
        CaptureSession session = new CaptureSession(next, this);
        this.d = session;
        this.e.add(session);
        // The session leaves e once its request future is done, and the next request starts once
        // the capture of this one has ended.
        session.requestFuture.addListener(() -> this.e.remove(session), Runnable::run);
        session.captureFuture.addListener(new ReleaseRunnable(this, 0), Runnable::run);
    }
}
