/*
 * Each call fetches the calling thread's ThreadLocalRandom afresh instead of caching one, so the
 * adapter can be used from several threads.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Implementation of [Random] backed by [java.util.concurrent.ThreadLocalRandom].
 */
public final class ThreadLocalRandomAdapter extends AbstractPlatformRandom {
    @Override
    @NotNull
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // The generator is checked for null and returned without being stored.
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }

    @Override
    public double nextDouble(double d) {
        // The result lies in [0, d), and ThreadLocalRandom rejects a d that is not positive.
        return ThreadLocalRandom.current().nextDouble(d);
    }

    @Override
    public int nextInt(int i, int i2) {
        // The range is i inclusive to i2 exclusive. It throws IllegalArgumentException when i >=
        // i2, for example nextInt(5, 5).
        return ThreadLocalRandom.current().nextInt(i, i2);
    }

    @Override
    public long nextLong(long j) {
        return ThreadLocalRandom.current().nextLong(j);
    }

    @Override
    public long nextLong(long j, long j2) {
        // Same half-open range rule as nextInt: j inclusive, j2 exclusive.
        return ThreadLocalRandom.current().nextLong(j, j2);
    }
}
