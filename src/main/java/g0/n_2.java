package g0;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

import java.util.Map;
import java.util.Set;

import adapter.LibraryAccess;

/**
 * Merged Runnable group (R8 lambda group under the tree's name g0.n_2): new n_2(first, kind,
 * second); kind picks the body. Recovered kinds:
 * 10 = CameraRepository's release listener (first the repository, second the released camera),
 * 16 = a surface provider's main-thread retry (first the Preview.SurfaceProvider, second the
 * SurfaceRequest), 24 = SplashScreen's exit dispatch (first the SplashScreenViewProvider, second
 * the OnExitAnimationListener), 27 = end of MainActivity's splash fade (first the provider).
 * Kinds 3 and 15 (CameraX capture internals) were not recovered and throw.
 */
public final class n_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public n_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
        case 10: {
            // The camera finished releasing: it leaves the releasing set, and the last one to go
            // completes the pending deinit future.
            CameraRepository repository = (CameraRepository) first;
            CameraInternal camera = (CameraInternal) second;
            synchronized (LibraryAccess.field(repository, CameraRepository.class, "mCamerasLock")) {
                Set releasing = (Set) LibraryAccess.field(repository, CameraRepository.class, "mReleasingCameras");
                releasing.remove(camera);
                if (releasing.isEmpty()) {
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)
                            LibraryAccess.field(repository, CameraRepository.class, "mDeinitCompleter");
                    if (completer != null) {
                        completer.set(null);
                    }
                    LibraryAccess.set(repository, CameraRepository.class, "mDeinitCompleter", null);
                    LibraryAccess.set(repository, CameraRepository.class, "mDeinitFuture", null);
                }
            }
            return;
        }
        case 16:
            ((Preview.SurfaceProvider) first).onSurfaceRequested((SurfaceRequest) second);
            return;
        case 24:
            ((SplashScreen.OnExitAnimationListener) second).onSplashScreenExit((SplashScreenViewProvider) first);
            return;
        case 27:
            ((SplashScreenViewProvider) first).remove();
            return;
        default:
            throw new IllegalStateException("g0.n_2 kind " + kind + " was not recovered");
        }
    }
}
