package com.android.mltcode.paycertificationapi;

/**
 * Five levels; only error, fatal and warn take a Throwable.
 */
public interface Logger6 {
    void debug(String str);

    void error(String str, Throwable th);

    void fatal(String str, Throwable th);

    void info(String str);

    void warn(String str, Throwable th);
}
