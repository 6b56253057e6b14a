/*
 * Forwards static warn, error, info, fatal and debug calls to one shared Logger6 delegate, which
 * starts as a DefaultLogger and can be swapped through setDelegate.
 */
package com.android.mltcode.paycertificationapi;

public class Logger4 {
    /**
     * Public and non-final, so code can also reassign it directly, bypassing setDelegate.
     */
    public static Logger6 delegate = new DefaultLogger();

    public static void warn(String message, Throwable error) {
        delegate.warn(message, error);
    }

    public static void error(String message, Throwable error) {
        delegate.error(message, error);

    }

    public static void info(String message) {
        delegate.info(message);

    }

    public static void fatal(String message, Throwable error) {
        delegate.fatal(message, error);

    }

    public static void debug(String message) {
        delegate.debug(message);

    }

    public static void setDelegate(Logger6 newDelegate) {
        delegate = newDelegate;
    }

}
