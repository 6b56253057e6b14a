/*
 * Wraps a fixed-size int array with indexed get and set; an index outside 0 to size-1 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.android.mltcode.paycertificationapi;

public final class IntArrayHolder {

    public static ChartHelperLogger LOG = ChartHelperLogger.getLogger(IntArrayHolder.class);

    public int[] values;

    public IntArrayHolder(int size) {
        values = new int[size];
    }

    public void setValue(int index, int value) {
        values[index] = value;
    }

    public int getValue(int index) {
        return values[index];
    }

}
