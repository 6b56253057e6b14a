package com.android.mltcode.paycertificationapi;

import org.apache.log4j.oxoX;

/**
 * Create loggers.
 */
public interface LoggerProvider {

    /**
     * Returns the logger for the given name.
     */
    oxoX getLogger(String loggerName);

}
