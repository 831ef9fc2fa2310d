package util.random;

import il.Intrinsics;

import ll.a_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends a_2 {
    @Override
    public final int c(int bound) {
        return ThreadLocalRandom.current().nextInt(0, bound);
    }

    @Override
    public final Random d() {
        java.util.Random current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
