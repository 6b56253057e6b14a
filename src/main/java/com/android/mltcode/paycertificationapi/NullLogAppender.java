/*
 * Log4j appender that drops every event: append, doAppend, close and activateOptions do nothing,
 * and requiresLayout reports that no layout is needed.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.spi.LoggingEvent;

/**
 * Appender that discards every event.
 */
public class NullLogAppender extends AppenderBase {

    public static NullLogAppender INSTANCE = new NullLogAppender();

    @Override
    public void append(LoggingEvent event) {

    }

    @Override
    public void doAppend(LoggingEvent event) {

    }

    /**
     * Returns the shared static INSTANCE rather than a new appender.
     */
    public NullLogAppender getInstance() {
        return INSTANCE;
    }

    @Override
    public void close() {

    }

    @Override
    public void activateOptions() {
    }

    @Override
    public boolean requiresLayout() {
        return false;
    }
}
