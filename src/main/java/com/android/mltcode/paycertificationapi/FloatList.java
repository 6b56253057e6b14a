/*
 * Collects floats into a fixed-size array and copies the filled prefix out as a new array.
 */
package com.android.mltcode.paycertificationapi;

public final class FloatList extends PrimitiveArrayBuilderBase<float[]> {
    @NotNull
    public final float[] data;

    public FloatList(int initialCapacity) {
        super(initialCapacity);
        this.data = new float[initialCapacity];
    }

    /**
     * The array never grows, so adding more than initialCapacity elements throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void add(float e) {
        float[] values = this.data;
        int position = this.getPosition();
        this.setPosition(position + 1);
        values[position] = e;
    }

    @NotNull
    public final float[] toArray() {
        // The result has length size(), so unused capacity is not included.
        return copyTo(this.data, new float[this.size()]);
    }

    @Override
    public int getSize(@NotNull float[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }
}
