/*
 * Holds a fixed-capacity float array with scale, offset, limit and cursor values; subclasses fill
 * it through push. The offset and limit setters clamp negative input to zero, and resetCursor sets
 * the cursor back to zero.
 */
package com.android.mltcode.paycertificationapi;

public abstract class AbstractBuffer<T> {

    public final float[] values;

    public float scaleX = 1.0F, scaleY = 1.0F;
    public int offset = 0;
    public int limit = 0;
    public int cursor = 0;

    public AbstractBuffer(int capacity) {
        values = new float[capacity];
    }

    public void setLimit(int limit) {
        if (limit < 0) {
            limit = 0;
        }
        this.limit = limit;
    }

    public void setOffset(int index) {
        if (index < 0) {
            index = 0;
        }
        this.offset = index;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Returns the array capacity, not how many values have been pushed.
     */
    public int size() {
        return values.length;
    }

    public abstract void push(T entry);

    public void resetCursor() {
        this.cursor = 0;
    }

}
