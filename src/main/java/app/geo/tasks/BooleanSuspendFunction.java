/*
 * A suspend lambda over two Booleans, and kind picks the rule. Kind 0 yields first OR second. Any
 * other kind yields the second value when the first is true, and null otherwise. invoke never
 * writes this instance's fields: it builds a fresh instance carrying both values (kind 0 stays 0,
 * any other kind becomes 1) and runs its body at once with Unit.
 */
package app.geo.tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class BooleanSuspendFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean first;
    public boolean second;
    public final int kind;

    public BooleanSuspendFunction(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        // Unboxing throws NullPointerException when either argument is null, before any instance
        // is created.
        boolean booleanValue = (Boolean) obj;
        boolean booleanValue2 = (Boolean) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (kind) {
            case 0: {
                BooleanSuspendFunction function = new BooleanSuspendFunction(3, continuation, 0);
                function.first = booleanValue;
                function.second = booleanValue2;
                return function.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                BooleanSuspendFunction function = new BooleanSuspendFunction(3, continuation, 1);
                function.first = booleanValue;
                function.second = booleanValue2;
                return function.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = this.first;
                boolean z2 = this.second;
                // This rethrows if the resumed value is a failed Result; the body never suspends,
                // so it returns straight away.
                ResultKt.throwOnFailure(obj);
                return z | z2;
            default:
                boolean z3 = this.first;
                boolean z4 = this.second;
                ResultKt.throwOnFailure(obj);
                // Example: (true, false) gives Boolean.FALSE, while (false, true) gives null
                // whatever the second value is.
                if (z3) {
                    return Boolean.valueOf(z4);
                }
                return null;
        }
    }
}
