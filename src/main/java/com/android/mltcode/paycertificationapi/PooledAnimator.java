/*
 * Pooled marker animation job: obtain takes an instance from a shared pool and overwrites its
 * state, each update moves the marker along a straight line from origin to target, and recycleSelf
 * returns the instance to the pool. Callers must not use an instance after releasing it, because a
 * later obtain hands it out again with new values.
 */
package com.android.mltcode.paycertificationapi;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

/**
 * 从对象池取出来的动画
 * The implementation of {@link ViewAnimationJob} that allows to
 * recycle the "expensive" animator objects instead of allocating the new ones in the runtime.
 */
@SuppressLint("NewApi")
public class PooledAnimator extends ViewAnimationJob {

    public static ObjectPool<PooledAnimator> POOL;

    static {
        // The pool is created with 4 as its size and a blank prototype instance.
        POOL = ObjectPool.create(4, new PooledAnimator(null, 0, 0, null, null, 0, 0, 0));
        POOL.setReplenishPercentage(0.5f);
    }

    public PooledAnimator(MarkerInfo marker, float x, float y, DataTransformer trans, View v, float originalX, float originalY, long duration) {
        super(marker, x, y, trans, v, originalX, originalY, duration);
    }

    public static void release(PooledAnimator instance) {
        POOL.recycle(instance);
    }

    /**
     * Main factory method for animator producing.
     */
    public static PooledAnimator obtain(MarkerInfo marker, float x, float y, DataTransformer trans, View v, float originalX, float originalY, long duration) {
        // Every per-use field is overwritten here, so stale values from an earlier use are
        // replaced before the instance is returned.
        PooledAnimator result = POOL.get();
        result.marker = marker;
        result.xValue = x;
        result.yValue = y;
        result.transformer = trans;
        result.view = v;
        result.xOrigin = originalX;
        result.yOrigin = originalY;
        // Duration is applied to the inherited animator rather than stored in a field.
        result.animator.setDuration(duration);
        return result;
    }

    @Override
    public void recycleSelf() {
        // Routes through the static release so every recycle goes to the same pool.
        PooledAnimator.release(this);
    }

    @Override
    public ObjectPool.Poolable createInstance() {
        // Blank instance used by the pool when it needs new objects.
        return new PooledAnimator(null, 0, 0, null, null, 0, 0, 0);
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Linear interpolation: with xOrigin 0, xValue 10 and phase 0.5, points[0] is 5; phase 0
        // gives the origin and 1 the target.
        points[0] = xOrigin + (xValue - xOrigin) * phase;
        points[1] = yOrigin + (yValue - yOrigin) * phase;
        // The same array is passed to toPixels and then to centerOn.
        transformer.toPixels(points);
        marker.centerOn(points, view);
    }
}
