/*
 * Declares a self-comparable time mark that extends r65, measures the difference to another mark
 * and shifts by a long in either direction. The static helpers in Companion delegate finiteness
 * checks to r65.oIX0oI. They compare two marks by passing their difference, together with
 * oxIxXOx.xI.OI0(), to oxIxXOx.oOoXoXO.
 */
package com.android.mltcode.paycertificationapi;

@zz3(version = "1.9")
@uw5(markerClass = x0oOIoxI.class)
public interface TimeSpan extends r65, Comparable<TimeSpan> {
    int compareTo(@u31 TimeSpan timeSpan);

    @Override
    boolean equals(@n51 Object obj);

    @Override
    int hashCode();

    long difference(@u31 TimeSpan timeRange);

    @u31
    TimeSpan plus(long j);

    @u31
    TimeSpan minus(long j);

    final class Companion {

        public static boolean isFinite(@u31 TimeSpan timeSpan) {
            return r65.oIX0oI.II0xO0(timeSpan);
        }

        public static boolean isInfinite(@u31 TimeSpan timeSpan) {
            return r65.oIX0oI.oIX0oI(timeSpan);
        }

        // Compares the difference between the two marks against zero.
        public static int compareValues(@u31 TimeSpan timeSpan, @u31 TimeSpan other) {
            zk.x0xO0oo(other, "other");
            return oxIxXOx.oOoXoXO(timeSpan.difference(other), oxIxXOx.xI.OI0());
        }

        @u31
        public static TimeSpan plusLong(@u31 TimeSpan timeSpan, long duration) {
            // plusLong does not call plus. It passes oxIxXOx.O0Xx(duration) to minus, so its
            // result depends on how that conversion maps the duration.
            return timeSpan.minus(oxIxXOx.O0Xx(duration));
        }
    }
}
