/*
 * Appends doubles into a backing array managed through GrowableBuffer. toArray hands that array
 * and a new array of length size() to copyOf.
 */
package com.android.mltcode.paycertificationapi;

public final class DoubleList extends GrowableBuffer<double[]> {
   @NotNull
   public final double[] data;

   public DoubleList(int initialCapacity) {
      super(initialCapacity);
      this.data = new double[initialCapacity];
   }

   public final void add(double element) {
      double[] data = this.data;
      int size = this.count();
      // The element is written at index count(), after capacity is ensured for one more slot.
      this.ensureCapacity(size + 1);
      data[size] = element;
   }

   @NotNull
   public final double[] toArray() {
      return copyOf(this.data, new double[this.size()]);
   }

   /**
    * Gives the generic base class the length of a double array.
    */
   @Override
   public int size(@NotNull double[] values) {
      Intrinsics.checkNotNullParameter(values, "<this>");
      return values.length;
   }
}
