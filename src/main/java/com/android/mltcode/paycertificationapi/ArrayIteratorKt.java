/*
 * Wraps a non-null array in an ArrayIterator, checking the array for null before the iterator is
 * built.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Iterator;

public final class ArrayIteratorKt {
   @NotNull
   public static final <T> Iterator<T> arrayIterator(@NotNull T[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      return new ArrayIterator<T>(array);
   }
}
