/*
 * Declares a five-level logging contract in which error, fatal and warn also take a Throwable.
 */
package com.android.mltcode.paycertificationapi;

public interface Logger6 {
    void debug(String message);

    void error(String message, Throwable error);

    void fatal(String message, Throwable error);

    void info(String message);

    void warn(String message, Throwable error);
}
