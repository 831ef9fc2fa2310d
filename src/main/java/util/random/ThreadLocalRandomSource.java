/*
 * Kotlin Random whose values come from the calling thread's ThreadLocalRandom, so threads never
 * share a generator.
 */
package util.random;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public final int nextInt(int bound) {
        // Draws from 0 inclusive up to bound exclusive, and throws IllegalArgumentException when
        // bound is 0 or negative.
        return ThreadLocalRandom.current().nextInt(0, bound);
    }

    @Override
    public final Random getImpl() {
        java.util.Random current = ThreadLocalRandom.current();
        // Fetched on each call, so the returned generator belongs to the thread that called
        // getImpl.
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
