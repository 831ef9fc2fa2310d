package app.net3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * The pending reconnect of the realtime socket: waits delayMs, then connects unless the socket was
 * closed on purpose (logout) in the meantime. Cancelling the job cancels the wait.
 */
public final class StepWorker extends SuspendLambda implements Function2<Object, Object, Object> {
	public final long delayMs;
	public int label;

	public StepWorker(long delayMs, Continuation completion) {
		super(2, completion);
		this.delayMs = delayMs;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new StepWorker(delayMs, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((StepWorker) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
		switch (label) {
			case 0:
				ResultKt.throwOnFailure(result);
				label = 1;
				if (DelayKt.delay(delayMs, this) == suspended) {
					return suspended;
				}
				break;
			case 1:
				ResultKt.throwOnFailure(result);
				break;
			default:
				throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
		}
		// SocketManager.connected is set when the socket was closed on purpose (logout).
		if (!SocketManager.connected) {
			SocketManager.connect();
		}
		return Unit.INSTANCE;
	}
}
