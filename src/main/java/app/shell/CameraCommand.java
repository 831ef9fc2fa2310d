package app.shell;

import android.os.SystemClock;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import b0.g1_2;
import b0.u_2;
import e1.y_2;
import app.camera.capture.q_2;

import java.util.Collection;

import adapter.LibraryAccess;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The CameraX kinds of the merged CommentCommand, split into a class of their own: the image
 * listeners of the capture pipeline (kind 3 and the capture node), CameraX's shutdown, fetch and
 * frame-update resolvers (kinds 1, 6, 13) and a timestamp function. They are copies of CameraX
 * internals under obfuscated names; nothing in the app constructs these kinds.
 */
public final class CameraCommand implements ImageReaderProxy.OnImageAvailableListener,
        CallbackToFutureAdapter.Resolver, Function {
    public final int kind;
    public final Object target;

    public CameraCommand(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object apply(Object o) {
        return ((y_2) target).n((Long) o);
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        switch (kind) {
        case 3: {
            g1_2 value = (g1_2) target;
            // The counter is bumped under value.a's lock before the reader is handed on.
            synchronized (value.a) {
                value.c += 1;
            }
            value.d(imageReader);
            break;
        }
        default:
            in.a_2 node = (in.a_2) target;
            try {
                // A null image and an IllegalStateException both end the same way: the request
                // that is still current is failed with error code 2.
                ImageProxy image = imageReader.acquireLatestImage();
                if (image != null) {
                    node.s(image);
                } else {
                    g0.o_2 request = (g0.o_2) node.a;
                    if (request != null) {
                        int requestId = request.a;
                        ImageCaptureException error = new ImageCaptureException(2, "Failed to acquire latest image", null);
                        xh.a_2.h();
                        g0.o_2 current = (g0.o_2) node.a;
                        // node.a is re-read and its id compared, so the failure only reaches the
                        // request that was current when the acquire failed.
                        if (current != null && current.a == requestId) {
                            q_2 session = current.g;
                            g0.f_2 controller = session.a;
                            xh.a_2.h();
                            // Nothing is reported once session.g is set.
                            if (!session.g) {
                                xh.a_2.h();
                                // If budget is left, one unit is consumed and the controller goes
                                // back through session.b. Otherwise the error is posted on the
                                // controller's executor. Both paths then run session.a() and pass
                                // the error to session.e.
                                int remaining = controller.a;
                                boolean consumed = true;
                                if (remaining > 0) {
                                    controller.a = remaining - 1;
                                } else {
                                    consumed = false;
                                }
                                if (!consumed) {
                                    xh.a_2.h();
                                    controller.c.execute(new g0.n_2(controller, 3, error));
                                }
                                session.a();
                                session.e.d(error);
                                if (consumed) {
                                    session.b.d(controller);
                                }
                            }
                        }
                    }
                }
            } catch (IllegalStateException e) {
                g0.o_2 request = (g0.o_2) node.a;
                if (request != null) {
                    int requestId = request.a;
                    // Same handling as the null-image path, but the exception is attached as the
                    // cause.
                    ImageCaptureException error = new ImageCaptureException(2, "Failed to acquire latest image", e);
                    xh.a_2.h();
                    g0.o_2 current = (g0.o_2) node.a;
                    if (current != null && current.a == requestId) {
                        q_2 session = current.g;
                        g0.f_2 controller = session.a;
                        xh.a_2.h();
                        if (!session.g) {
                            xh.a_2.h();
                            int remaining = controller.a;
                            boolean consumed = remaining > 0;
                            if (consumed) {
                                controller.a = remaining - 1;
                            }
                            if (!consumed) {
                                xh.a_2.h();
                                controller.c.execute(new g0.n_2(controller, 3, error));
                            }
                            session.a();
                            session.e.d(error);
                            if (consumed) {
                                session.b.d(controller);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
        case 1: {
            u_2 value = (u_2) target;
            value.n.e();
            CameraRepository value2 = value.a;
            ListenableFuture future;
            synchronized (LibraryAccess.field(value2, CameraRepository.class, "mCamerasLock")) {
                // With no cameras registered, the existing deinit future is reused, or l0.l_2.c if
                // there is none.
                if (((java.util.Map) LibraryAccess.field(value2, CameraRepository.class, "mCameras")).isEmpty()) {
                    future = (ListenableFuture) LibraryAccess.field(value2, CameraRepository.class, "mDeinitFuture");
                    if (future == null) {
                        future = Futures.immediateFuture(null);
                    }
                } else {
                    ListenableFuture pending = (ListenableFuture) LibraryAccess.field(value2, CameraRepository.class, "mDeinitFuture");
                    if (pending == null) {
                        // The deinit future is created only once. Kind 12 stores its completer in
                        // value2.e.
                        pending = CallbackToFutureAdapter.getFuture(new CommentCommand(12, value2));
                        LibraryAccess.set(value2, CameraRepository.class, "mDeinitFuture", pending);
                    }
                    // Cameras move from b to c before each is asked to release, and b is cleared
                    // so a second call takes the empty branch.
                    ((java.util.Set) LibraryAccess.field(value2, CameraRepository.class, "mReleasingCameras")).addAll(((java.util.Map) LibraryAccess.field(value2, CameraRepository.class, "mCameras")).values());
                    for (final CameraInternal camera : (Collection<CameraInternal>) ((java.util.Map) LibraryAccess.field(value2, CameraRepository.class, "mCameras")).values()) {
                        camera.release().addListener(new g0.n_2(value2, 10, camera), CameraXExecutors.mainThreadExecutor());
                    }
                    ((java.util.Map) LibraryAccess.field(value2, CameraRepository.class, "mCameras")).clear();
                    future = pending;
                }
            }
            future.addListener(new am.a_2(value, 4, completer), value.d);
            return "CameraX shutdownInternal";
        }
        case 6: {
            e1.u_2 value = (e1.u_2) target;
            value.d.i.execute(new am.a_2(value, 20, completer));
            return "fetchData";
        }
        case 13: {
            a1.b_2 value = (a1.b_2) target;
            CameraXExecutors.ioExecutor().execute(new g0.n_2(value, 15, completer));
            // The uptime suffix tells apart labels from repeated fetches of the same value.
            return value + " [fetch@" + SystemClock.uptimeMillis() + "]";
        }
        default:
            return new CommentCommand(kind, target).attachCompleter(completer);
        }
    }
}
