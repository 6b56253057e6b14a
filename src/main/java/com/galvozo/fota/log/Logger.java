/*
 * Static logging facade that forwards messages to a single pluggable ILogger. Each level-named
 * helper maps to an android.util.Log priority and goes through log, which drops the message when
 * no logger is set or its level is below the threshold. setLogger and setLogLevel configure this
 * shared static state; until setLogger is called every call does nothing, and the default INFO
 * threshold drops VERBOSE and DEBUG.
 */
package com.galvozo.fota.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Logger {

    /**
     * Threshold compared against android.util.Log priorities, which rise from VERBOSE to ASSERT.
     */
    private static int logLevel = Log.INFO;
    private static ILogger logger;

    public static void v(@Nullable String tag, @NonNull String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void v(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.VERBOSE, tag, msg, tr);
    }

    public static void d(@Nullable String tag, @NonNull String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void d(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.DEBUG, tag, msg, tr);
    }

    public static void i(@Nullable String tag, @NonNull String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void i(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    public static void w(@Nullable String tag, @NonNull String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void w(@Nullable String tag, @NonNull Throwable tr) {
        // Throwable-only overloads pass an empty message so msg stays non-null for the ILogger.
        log(Log.WARN, tag, "", tr);
    }

    public static void w(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.WARN, tag, msg, tr);
    }

    public static void e(@Nullable String tag, @NonNull String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(@Nullable String tag, @Nullable Throwable tr) {
        log(Log.ERROR, tag, "", tr);
    }

    public static void e(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void wtf(@Nullable String tag, @NonNull String msg) {
        log(Log.ASSERT, tag, msg, null);
    }

    public static void wtf(@Nullable String tag, @NonNull Throwable tr) {
        log(Log.ASSERT, tag, "", tr);
    }

    public static void wtf(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.ASSERT, tag, msg, tr);
    }

    public static void log(int level, @Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        if (logger == null) {
            return;
        }
        // Lower priorities are less severe, so with the default INFO threshold a DEBUG call (3 <
        // 4) is dropped while WARN (5) passes.
        if (level < logLevel) {
            return;
        }
        logger.log(level, tag, msg, tr);
    }

    /**
     * Any int is accepted; Log.ASSERT keeps only wtf calls, and a value above it drops everything.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogger(ILogger logger) {
        Logger.logger = logger;
    }
}
