/*
 * Mutable point of two doubles backed by one static object pool. obtain takes an instance from the
 * pool and overwrites both coordinates. recycle and recycleAll hand instances back. instantiate
 * supplies fresh zeroed points to the pool.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class PointD extends ObjectPool.Poolable {

    public static ObjectPool<PointD> pool;

    static {
        // The pool gets a prototype point, and its instantiate override is what creates new
        // instances.
        pool = ObjectPool.create(64, new PointD(0, 0));
        pool.setReplenishPercentage(0.5f);
    }

    public double pointX;
    public double pointY;

    public PointD(double x, double y) {
        this.pointX = x;
        this.pointY = y;
    }

    public static void recycle(PointD instance) {
        pool.release(instance);
    }

    public static PointD obtain(double x, double y) {
        // Both coordinates are overwritten, so values left on a recycled instance never reach the
        // caller.
        PointD result = pool.obtain();
        result.pointX = x;
        result.pointY = y;
        return result;
    }

    public static void recycleAll(List<PointD> instances) {
        pool.releaseAll(instances);
    }

    @Override
    public ObjectPool.Poolable instantiate() {
        return new PointD(0, 0);
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + pointX + ", y: " + pointY;
    }
}
