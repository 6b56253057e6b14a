// Stand-in for MPAndroidChart (not served by a registry): a bar, single or stacked (y is the sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] yVals;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setVals(vals);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        setVals(vals);
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    public float[] getYVals() {
        return yVals;
    }

    /**
     * Only the sums are computed here; MPAndroidChart's setVals also builds the range of each
     * stack segment.
     */
    public void setVals(float[] vals) {
        yVals = vals;
        negativeSum = 0f;
        positiveSum = 0f;
        if (vals != null) {
            for (float v : vals) {
                if (v <= 0f) {
                    negativeSum += -v;
                } else {
                    positiveSum += v;
                }
            }
        }
        setY(sum(vals));
    }

    public boolean isStacked() {
        return yVals != null;
    }

    /** The sum of the negative parts of a stacked bar, as a positive number. */
    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }

    @Override
    public BarEntry copy() {
        return yVals != null ? new BarEntry(getX(), yVals.clone(), getData()) : new BarEntry(getX(), getY(), getData());
    }
}
