/*
 * Serves as a coroutine context key that wraps one ThreadLocal and uses value equality. Two keys
 * are equal when RuntimeChecks.areEqual finds their ThreadLocals equal, and the hash comes from
 * the ThreadLocal. Keys built separately from the same ThreadLocal therefore locate the same
 * context element.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;

@ExposedApi
public final class ThreadLocalKey implements CoroutineContext.Key<ThreadLocalElement<?>> {
    @NeverNull
    public final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(@NeverNull ThreadLocal<?> threadLocal) {
        this.threadLocal = threadLocal;
    }

    /**
     * If bit 0 of i is set, the current key's threadLocal replaces the argument; for example, i =
     * 1 yields an equal copy of the key.
     */
    public static ThreadLocalKey copy$default(ThreadLocalKey threadLocalKey, ThreadLocal threadLocal, int i, Object obj) {
        if ((i & 1) != 0) {
            threadLocal = threadLocalKey.threadLocal;
        }
        return threadLocalKey.copy(threadLocal);
    }

    public final ThreadLocal<?> component1() {
        return this.threadLocal;
    }

    @NeverNull
    public final ThreadLocalKey copy(@NeverNull ThreadLocal<?> threadLocal) {
        return new ThreadLocalKey(threadLocal);
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this != obj) {
            if (!(obj instanceof ThreadLocalKey)) {
                return false;
            }
            if (!RuntimeChecks.areEqual(this.threadLocal, ((ThreadLocalKey) obj).threadLocal)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    @NeverNull
    public String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
