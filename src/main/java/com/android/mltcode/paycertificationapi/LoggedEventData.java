/*
 * Holds the fields of a log4j LoggingEvent as final values, set once at construction either from a
 * LoggingEvent or given one by one, and exposed through getters.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

public class LoggedEventData {
    public final long timestamp;
    public final Level level;
    public final String loggerName;
    public final String ndc;
    public final String threadName;
    public final String renderedMessage;
    public final String[] throwableStrRep;
    public final String locationInfo;

    public LoggedEventData(long timestamp, Level level, String loggerName, String ndc,
                           String threadName, String renderedMessage, String[] throwableStrRep,
                           String locationInfo) {
        this.timestamp = timestamp;
        this.level = level;
        this.loggerName = loggerName;
        this.ndc = ndc;
        this.threadName = threadName;
        this.renderedMessage = renderedMessage;
        this.throwableStrRep = throwableStrRep;
        this.locationInfo = locationInfo;
    }

    public LoggedEventData(LoggingEvent e) {
        // Location info is reduced to its fullInfo string, or null when the event has none; the
        // rendered message and throwable strings are read from the event at this point.
        this(e.timeStamp, e.getLevel(), e.getLoggerName(), e.getNDC(), e.getThreadName(), e.getRenderedMessage(),
                e.getThrowableStrRep(), e.getLocationInformation() != null ? e.getLocationInformation().fullInfo : null);
    }

    public String getRenderedMessage() {
        return renderedMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    /**
     * Returns the array stored at construction, not a copy, so changes to it are seen by every
     * holder of this object.
     */
    public String[] getThrowableStrRep() {
        return throwableStrRep;
    }

    public Level getLevel() {
        return level;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getLoggerName() {
        return loggerName;
    }

    public String getNdc() {
        return ndc;
    }
}
