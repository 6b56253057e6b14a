/*
 * Accepts a log4j event only when its level is ERROR or more severe, such as FATAL.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

public class ErrorLevelFilter implements LogFilter {

    @Override
    public boolean decide(LoggingEvent event) {
        return event.getLevel().isGreaterOrEqual(Level.ERROR);
    }
}
