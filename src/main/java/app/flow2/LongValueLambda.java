/*
 * Turns a three-argument call of a number, a Unit and a continuation into that number as a boxed
 * Long. invoke copies the long into a fresh instance with the same kind and runs its invokeSuspend
 * at once. invokeSuspend rethrows a failed result and otherwise returns the value. Kinds 0 and 1
 * behave the same.
 */
package app.flow2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class LongValueLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Carries the number from invoke to invokeSuspend on the fresh instance.
     */
    public long value;
    public final int kind;

    public LongValueLambda(int i, Continuation<Object> continuation, int kind) {
        super(i, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        // A first argument that is not a Number throws ClassCastException. The second argument
        // must be a Unit or null, or its cast throws.
        Number number = (Number) obj;
        switch (kind) {
            case 0: {
                final long longValue = number.longValue();
                Unit unit = (Unit) obj2;
                Continuation<Object> continuation = (Continuation<Object>) obj3;
                // Arity 3 matches Function3, and invokeSuspend is called directly with Unit, so
                // the value comes back without suspending.
                LongValueLambda longValueLambda = new LongValueLambda(3, continuation, 0);
                longValueLambda.value = longValue;
                return longValueLambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                final long longValue = number.longValue();
                Unit unit = (Unit) obj2;
                Continuation<Object> continuation = (Continuation<Object>) obj3;
                LongValueLambda longValueLambda = new LongValueLambda(3, continuation, 1);
                longValueLambda.value = longValue;
                return longValueLambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                final long l = this.value;
                // throwOnFailure rethrows when obj wraps a failure; otherwise the stored value is
                // boxed, so 42 gives Long 42.
                ResultKt.throwOnFailure(obj);
                return Long.valueOf(l);
            }
            default: {
                final long l = this.value;
                ResultKt.throwOnFailure(obj);
                return Long.valueOf(l);
            }
        }
    }
}
