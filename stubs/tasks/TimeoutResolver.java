package tasks;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for camera-core's timeout-future resolver (the lambda inside
 * androidx.camera.core.impl.utils.futures.Futures.makeTimeoutFuture, merged into the app under this
 * name): the completer gets input's result, or a TimeoutException when input is not done within
 * timeoutMillis on scheduler. The last argument (0) selects no default value.
 */
public class TimeoutResolver implements CallbackToFutureAdapter.Resolver<Object> {
    private final ListenableFuture input;
    private final ScheduledExecutorService scheduler;
    private final long timeoutMillis;

    public TimeoutResolver(ListenableFuture input, ScheduledExecutorService scheduler, long timeoutMillis, int kind) {
        this.input = input;
        this.scheduler = scheduler;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        Futures.propagate(input, completer);
        if (!input.isDone()) {
            ScheduledFuture<?> timeout = scheduler.schedule(() -> completer.setException(
                    new TimeoutException("Future[" + input + "] is not done within " + timeoutMillis + " ms.")),
                    timeoutMillis, TimeUnit.MILLISECONDS);
            input.addListener(() -> timeout.cancel(true), CameraXExecutors.directExecutor());
        }
        return "TimeoutFuture[" + input + "]";
    }
}
