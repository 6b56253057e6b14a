/*
 * Declares the operations of a log4j-style appender: append takes a LoggingEvent, and the appender
 * carries a name, a LogLayout, filters added through addFilter, a LogErrorHandler, plus
 * activateOptions and close for setup and shutdown.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.spi.LoggingEvent;

/**
 * Appender that receives logging events.
 */
public interface LogAppender {
    public LogLayout getLayout ();

    public void setLayout (final LogLayout layout);

    public void append (final LoggingEvent event);

    public LogErrorHandler getErrorHandler();

    public void addFilter (final LogFilter newFilter);

    public void close();

    public LogFilter getFilter ();

    public String getName ();

    public void setErrorHandler (final LogErrorHandler errorHandler);

    public boolean requiresLayout ();

    public void activateOptions ();

    public void setName (final String name);
}
