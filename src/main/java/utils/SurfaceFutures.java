package utils;

import app.flow2.AnimationController;
import androidx.camera.core.impl.DeferrableSurface;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.ScheduledExecutorService;
import app.concurrent.SerialExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.impl.utils.futures.Futures;
import tasks.TimeoutResolver;

/**
 * The CameraX surface statics of the merged utils.CommonUtils: waits for a list of deferrable
 * surfaces with a timeout and hands the result to the animation controller's resolver (kind 3).
 */
public abstract class SurfaceFutures {
    public static ListenableFuture mergeFlows(List surfaces, SerialExecutor backgroundExecutor, ScheduledExecutorService transformExecutor) {
        ArrayList arrayList = new ArrayList();
        Iterator it = surfaces.iterator();
        while (it.hasNext()) {
            // Each surface future is wrapped as non-cancelling, so cancelling the combined future
            // leaves the surfaces alone.
            arrayList.add(Futures.nonCancellationPropagating(((DeferrableSurface) it.next()).getSurface()));
        }
        ListenableFuture combined = Futures.successfulAsList(arrayList);
        // The combined surface future is given a 5000 ms timeout on transformExecutor.
        ListenableFuture timeoutFuture = CallbackToFutureAdapter.getFuture(new TimeoutResolver(combined, transformExecutor, 5000L, 0));
        return CallbackToFutureAdapter.getFuture(new AnimationController(3, timeoutFuture, backgroundExecutor, surfaces));
    }
}
