/*
 * Contract with an on/off switch and a test, per throwable and thread, of whether to handle a
 * crash.
 */
package com.android.mltcode.paycertificationapi;

public interface CrashFilter {
    boolean isEnabled();

    boolean shouldHandle(Throwable th, Thread thread);
}
