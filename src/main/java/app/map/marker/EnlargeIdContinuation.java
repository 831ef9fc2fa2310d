/*
 * Suspend lambda that MapViewModel attaches with onEach to its enlarge-id flow: each long value is
 * logged at debug level, and the value flows on unchanged because the step returns Unit.
 */
package app.map.marker;

import android.util.Log;

import app.executor.LogConfig;
import app.core.LogLevel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnlargeIdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public long enlargeId;

    public EnlargeIdContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance holding the id and runs it at once; the first argument
        // must be a Number.
        return ((EnlargeIdContinuation) create(((Number) obj).longValue(), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnlargeIdContinuation enlargeIdContinuation = new EnlargeIdContinuation(2, continuation);
        enlargeIdContinuation.enlargeId = ((Number) obj).longValue();
        return enlargeIdContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long id = this.enlargeId;
        // Rethrows when the resume value is a failure result, before anything is logged.
        ResultKt.throwOnFailure(obj);
        // Logs only when Debug compares at or above the configured LogConfig.level.
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.Main", "EnlargeId: " + id);
        }
        return Unit.INSTANCE;
    }
}
