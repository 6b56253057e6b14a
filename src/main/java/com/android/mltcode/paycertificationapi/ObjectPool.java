package com.android.mltcode.paycertificationapi;

import java.util.Arrays;

/**
 * Utility class for object pooling. It has an internal pool of objects (type T)
 * that it hands out and takes back as calls to acquire() and recycle() come in.
 */
public abstract class ObjectPool<T> {

    public abstract T create();

    public final PoolItem<T>[] pool;
    public final int[] freeIndices;

    public int takeIndex = 0;
    public int putIndex = 0;
    public int borrowedCount = 0;
    public int createdCount = 0;

    /**
     * count must be at least 1; item 0 is built here, the others only on first demand.
     */
    public ObjectPool(final int count) {
        pool = new PoolItem[count];
        freeIndices = new int[count];

        Arrays.fill(freeIndices, -1);

        pool[0] = new PoolItem<>(create(), 0);
        freeIndices[0] = 0;
    }

    public synchronized PoolItem<T> acquire() {
        // Wait until an item has been returned to the pool
        while (borrowedCount == pool.length) {
            try
            {
                // Waits in 50 ms slices, rechecking whether an item came back.
                wait(50);
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag and hands out an unpooled item with index -1.
                Thread.currentThread().interrupt();
                return new PoolItem<>(create(), -1);
            }
        }
        PoolItem<T> item;
        int index;

        if (borrowedCount == pool.length) {
            return new PoolItem<>(create(), -1);
        } else {
            index = freeIndices[takeIndex];
            if (index == -1) {
                // With count 3, the second acquire finds -1 and creates item 1.
                index = ++createdCount;
                freeIndices[index] = index;
                pool[index] = new PoolItem<>(create(), index);
            }
            item = pool[index];

            if (++takeIndex == pool.length) {
                takeIndex = 0;
            }
        }
        borrowedCount++;
        return item;
    }

    public synchronized void recycle(final PoolItem<T> obj) {
        // Index -1 items were never counted as borrowed, so they are not queued back.
        if (obj.index != -1) {
            freeIndices[putIndex++] = obj.index;
            if (putIndex == pool.length) {
                putIndex = 0;
            }
            borrowedCount--;
        }
        notify();
    }
}
