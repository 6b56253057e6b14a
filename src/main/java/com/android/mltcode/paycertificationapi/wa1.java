/*
 * Half-open range over comparable values, with start inclusive and end exclusive; DefaultImpls
 * supplies isEmpty and contains.
 */
package com.android.mltcode.paycertificationapi;

@uw5(
   markerClass = {kotlin.II0xO0.class}
)
@zz3(
   version = "1.9"
)
public interface wa1<T extends Comparable<? super T>> {
   @u31
   T getStart();

   @u31
   T getEndExclusive();

   boolean isEmpty();

   boolean contains(@u31 T value);

   public static final class DefaultImpls {
      public static <T extends Comparable<? super T>> boolean isEmpty(@u31 wa1<T> range) {
         return range.getStart().compareTo(range.getEndExclusive()) >= 0;
      }

      /**
       * Start is included and end excluded: with start 3 and end 5, 3 is contained but 5 is not.
       */
      public static <T extends Comparable<? super T>> boolean contains(@u31 wa1<T> range, @u31 T value) {
         return value.compareTo(range.getStart()) >= 0 && value.compareTo(range.getEndExclusive()) < 0;
      }
   }
}
