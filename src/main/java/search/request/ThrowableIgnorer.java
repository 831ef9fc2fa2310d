package search.request;

import callbacks.Callback2;

import checks.ParamChecks;

import result.Done;

public final class ThrowableIgnorer implements Callback2 {
    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer();

    public ThrowableIgnorer() {
    }

    @Override
    public final Object invoke(Object obj) {
        // Rejects null. A non-Throwable argument fails the cast with ClassCastException. Any
        // Throwable is discarded.
        ParamChecks.checkNotNull((Throwable) obj, "it");
        return Done.INSTANCE;
    }
}
