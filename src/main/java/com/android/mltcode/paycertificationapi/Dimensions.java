/*
 * Holds five public, mutable values set in the constructor, whose argument order differs from the
 * field declaration order.
 */
package com.android.mltcode.paycertificationapi;

public class Dimensions {
    public int priority;
    public int rows;
    public boolean visible;
    public double ratio;
    public double scale;

    public Dimensions(int rows, boolean visible, int priority, double ratio, double scale) {
        this.rows = rows;
        this.visible = visible;
        this.priority = priority;
        this.ratio = ratio;
        this.scale = scale;
    }
}
