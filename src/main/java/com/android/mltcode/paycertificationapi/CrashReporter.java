/*
 * Contract that tests whether a throwable is reportable and reports one with a long value and its
 * thread.
 */
package com.android.mltcode.paycertificationapi;

public interface CrashReporter {
    boolean isReportable(Throwable th);

    void reportCrash(long j, Thread thread, Throwable th);
}
