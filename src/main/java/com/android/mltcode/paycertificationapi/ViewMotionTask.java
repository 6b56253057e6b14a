/*
 * Abstract pool item that is also a Runnable, carrying a target viewport, a transformer, a view
 * and a start point, all set by the constructor; concrete subclasses must supply run().
 */
package com.android.mltcode.paycertificationapi;

import android.view.View;

public abstract class ViewMotionTask extends JobPool.PoolItem implements Runnable
{
    public ChartViewPort target;
    public DataTransformer listener;
    public View view;
    public float startX;
    public float startY;
    /**
     * A two-float array is created with each instance, and the constructor leaves both entries at
     * zero.
     */
    public float[] points = new float[2];
    
    public ViewMotionTask(final ChartViewPort target, final float startX, final float startY, final DataTransformer listener, final View view) {
        this.target = target;
        this.startX = startX;
        this.startY = startY;
        this.listener = listener;
        this.view = view;
    }
    
    public float getStartX() {
        return this.startX;
    }
    
    public float getStartY() {
        return this.startY;
    }
}
