package fun.calrovel.app;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.core.Session;
import app.init.LocationWorkerSuspendC;
import app.init.LocationWorkerSuspendD;
import app.init.WaitTask;
import app.model2.LocationBean;
import app.net3.LocationStore;
import app.net3.SocketManager;
import app.proto.RealtimeLocationProto;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.serialization.protobuf.ProtoBuf;

/**
 * The periodic location upload ("worker_location", scheduled every 15 minutes by
 * MainActivity.scheduleLocationWork while signed in): the last location the app stored goes to the
 * server over the realtime socket as a type-31 frame (RealtimeLocationProto), and the work waits
 * until the frame has left the outbox. c is doWork's body (frame LocationWorkerSuspendC), d
 * getForegroundInfo's (frame LocationWorkerSuspendD).
 */
public final class LocationWorker extends CoroutineWorker {
    /** Frame type of a client location upload on the realtime socket. */
    public static final int LOCATION_UPLOAD = 31;
    /** How long the work waits for the socket to send the frame. */
    public static final long SEND_TIMEOUT_MS = 10_000L;

    public LocationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        return c(continuation);
    }

    @Override
    public Object getForegroundInfo(Continuation continuation) {
        return d(continuation);
    }

    /**
     * Signed out or with no location stored yet there is nothing to send (success). Otherwise the
     * frame is queued (SocketManager connects if it is not connected) and the work succeeds once
     * the outbox is empty, or asks to be retried when that takes longer than SEND_TIMEOUT_MS.
     */
    public final Object c(Continuation continuation) {
        LocationWorkerSuspendC frame;
        if (continuation instanceof LocationWorkerSuspendC && (((LocationWorkerSuspendC) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (LocationWorkerSuspendC) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LocationWorkerSuspendC(this, (ContinuationImpl) continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                if (!Session.isLoggedIn()) {
                    return ListenableWorker.Result.success();
                }
                LocationBean location = LocationStore.getLastLocation();
                if (location == null) {
                    return ListenableWorker.Result.success();
                }
                RealtimeLocationProto proto = new RealtimeLocationProto(location.longitude, location.latitude, location.speed, location.direction, location.time);
                SocketManager.sendBytes(ProtoBuf.Default.encodeToByteArray(RealtimeLocationProto.Companion.serializer(), proto), LOCATION_UPLOAD);
                frame.label = 1;
                // WaitTask(1) awaits SocketManager.signal, completed when the outbox runs empty.
                result = TimeoutKt.withTimeoutOrNull(SEND_TIMEOUT_MS, (Function2) new WaitTask(1), frame);
                if (result == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result != null ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
    }

    /**
     * The worker is never promoted to a foreground service (it is not expedited), so it has no
     * notification to give.
     */
    public final Object d(Continuation continuation) {
        LocationWorkerSuspendD frame;
        if (continuation instanceof LocationWorkerSuspendD && (((LocationWorkerSuspendD) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (LocationWorkerSuspendD) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LocationWorkerSuspendD(this, (ContinuationImpl) continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        throw new IllegalStateException("LocationWorker runs no foreground service");
    }
}
