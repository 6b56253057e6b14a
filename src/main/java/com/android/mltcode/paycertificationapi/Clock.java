/*
 * Supplies the current wall-clock Date and a System.nanoTime reading for measuring elapsed time.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Date;

public class Clock {

    public Date now() {
        return new Date();
    }

    public static long currentNanos() {
        return System.nanoTime();
    }

}
