package com.galvozo.fota.log;

/**
 * Where {@link Logger} writes: set one with Logger.setLogger.
 */
public interface ILogger {
    void log(int level, String tag, String msg, Throwable tr);
}
