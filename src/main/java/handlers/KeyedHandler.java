package handlers;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A CoroutineExceptionHandler element under the given key (CoroutineExceptionHandler.Key): an
 * uncaught failure of a root coroutine is logged instead of crashing the process. mode tells the
 * owner apart in the log: 0 the app's default coroutine context (app.work.CoroutineLauncher), 1
 * the start-up task App.onCreate launches.
 */
public final class KeyedHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int mode;

    public KeyedHandler(CoroutineContext.Key<?> key, int mode) {
        super(key);
        this.mode = mode;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // An uncaught failure is an error, which the app's log level (Warn or lower) always lets out.
        Log.e(mode == 1 ? "FLog.App" : "FLog.Coroutine", "uncaught in " + context, exception);
    }
}
