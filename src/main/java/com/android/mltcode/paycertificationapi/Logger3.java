/*
 * Writes info-level log lines, tagged GDT_ADN, prefixed with the calling thread's name.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

public class Logger3 {
    public static void log(String log) {
        Log.i("GDT_ADN", "Thread name is：" + Thread.currentThread().getName() + "\nContent is：" + log);
    }
}
