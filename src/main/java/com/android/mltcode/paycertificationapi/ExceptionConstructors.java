/*
 * Caches, per exception class, the function returned by ExceptionsConstructorKt.oIX0oI, in a
 * WeakHashMap guarded by one shared read-write lock. getTransformer first looks the class up under
 * the read lock. On a miss it drops this thread's read holds, takes the write lock, checks again,
 * and creates and stores the function only if it is still absent. Weak keys let an entry go once
 * its class key is no longer strongly reachable elsewhere.
 */
package com.android.mltcode.paycertificationapi;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

public final class ExceptionConstructors extends ExceptionTransformer {
    @NotNull
    public static final ExceptionConstructors INSTANCE = new ExceptionConstructors();

    @NotNull
    public static final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();

    @NotNull
    public static final WeakHashMap<Class<? extends Throwable>, Function1<Throwable, Throwable>> constructorCache = new WeakHashMap<>();

    // Returns the cached exception copier for the class, creating it on first use.
    @Override
    @NotNull
    public Function1<Throwable, Throwable> getTransformer(@NotNull Class<? extends Throwable> exceptionClass) {
        ReentrantReadWriteLock.ReadLock readLock = cacheLock.readLock();

        readLock.lock();
         Function1<Throwable, Throwable> transformer;
        try {
            // A WeakHashMap is not thread-safe, so even this lookup must run under the lock.
            transformer =(Function1)constructorCache.get(exceptionClass);
        } finally {
            readLock.unlock();
        }

        // Fast path: after the first creation, every later call for the same class returns here
        // without touching the write lock.
        if (transformer != null) {
            return transformer;
        }

        // Read locks held by this thread are released before taking the write lock and restored afterwards.
        ReentrantReadWriteLock.ReadLock rl = cacheLock.readLock();
        int getReadLockCount;
        // A thread that already holds the write lock simply re-enters it, so its read holds can
        // stay. Otherwise every read hold must be released, because ReentrantReadWriteLock cannot
        // upgrade a read lock and writeLock.lock() would block forever. For example, a caller
        // holding 2 read locks releases both, then takes them back afterwards.
        if (cacheLock.getWriteHoldCount() == 0) {
            getReadLockCount = cacheLock.getReadHoldCount();
        } else {
            getReadLockCount = 0;
        }

        for(int i = 0; i < getReadLockCount; ++i) {
            rl.unlock();
        }

        ReentrantReadWriteLock.WriteLock writeLock = cacheLock.writeLock();
        writeLock.lock();

        try {
            // This checks again because another thread may have stored the function between the
            // read unlock and acquiring the write lock, and that one stored function is then
            // reused.
            Function1 preProjectOf = (Function1)constructorCache.get(exceptionClass);
            Function1 constructor;
            if (preProjectOf != null) {
                constructor = preProjectOf;
            } else {
                constructor = ExceptionsConstructorKt.oIX0oI(exceptionClass);
                constructorCache.put(exceptionClass, constructor);
            }

            return constructor;
        } finally {
            // Read holds are restored before the write lock is released, which is a downgrade the
            // lock permits without blocking; the reverse order could wait behind other writers.
            for(int i = 0; i < getReadLockCount; ++i) {
                rl.lock();
            }
            writeLock.unlock();
        }
    }
}
