/*
 * Accepts a Throwable, ignores it and returns Unit; a null argument fails checkNotNullParameter
 * and a non-Throwable fails the cast.
 */
package search.request;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ThrowableIgnorer implements Function1 {
    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer();

    public ThrowableIgnorer() {
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return Unit.INSTANCE;
    }
}
