/*
 * A one-argument Kotlin suspend lambda whose body only checks its resume value and returns Unit.
 */
package app.net3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class UpdateContinuation extends SuspendLambda implements Function1<Object, Object> {
	public UpdateContinuation(int i, Continuation continuation) {
		super(i, continuation);
	}

	@Override
	public final Object invoke(Object o) {
		Continuation continuation = (Continuation) o;
		// Builds a fresh instance bound to the given continuation and runs its body directly with
		// Unit, never suspending, so the result is always Unit.
		UpdateContinuation task = new UpdateContinuation(1, continuation);
		Unit unit = Unit.INSTANCE;
		task.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object resultCtx) {
		// throwOnFailure rethrows when the value is a Result failure; the Unit passed from invoke
		// never is one.
		ResultKt.throwOnFailure(resultCtx);
		return Unit.INSTANCE;
	}
}
