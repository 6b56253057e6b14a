package com.android.mltcode.paycertificationapi;

import java.awt.Dimension;
import java.awt.Toolkit;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.lf5.Log4JLogRecord;
import org.apache.log4j.lf5.LogLevel;
import org.apache.log4j.lf5.LogLevelFormatException;
import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Appends log events as log records to a LogSink.
 * The no-argument constructor uses the shared default sink.
 */
public class LogRecordAppender extends AppenderSkeleton {

    public LogRecordAppender() {
        // If the default sink cannot be created, _sink stays null. Events are then dropped, and
        // setSinkVisible needs a non-null sink.
        this(getDefaultSink());
    }

    /**
     * Construct a log record appender with a custom sink.
     *
     * @param sink The custom log sink; ignored if null
     */
    public LogRecordAppender(LogSink sink) {
        // A null argument leaves _sink unset rather than replacing an existing value.
        if (sink != null) {
            _sink = sink;
        }
    }

    /**
     * Lazily creates the shared default sink; returns null if it cannot be created.
     */
    public static synchronized LogSink getDefaultSink() {
        // The class lock makes sure only one default sink is ever created and shown. A
        // SecurityException leaves it null, so the next call tries again.
        if (_defaultSink == null) {
            try {
                _defaultSink = new LogSink(LogLevel.getLog4JLevels());
                sharedHandler = new SinkWrapper(_defaultSink);

                _defaultSink.setFrameSize(getWindowWidth(), getWindowHeight());
                _defaultSink.setFontSize(12);
                _defaultSink.show();
            } catch (SecurityException accessException) {
                _defaultSink = null;
            }
        }

        return _defaultSink;
    }

    /**  Gets the height of the physical screen device. */
    public static int getScreenHeight() {
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolkit.getScreenSize();
            return screenSize.height;
        } catch (Throwable ignored) {
            // ignored
        }

        // Any Throwable, such as running without a display, falls back to 600, which gives a
        // 450-pixel window height.
        return 600;
    }

    /**  Gets the width of the physical screen device. */
    public static int getScreenWidth() {
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolkit.getScreenSize();
            return screenSize.width;
        } catch (Throwable ignored) {
            // ignored
        }

        // The fallback width of 800 gives a 600-pixel window width.
        return 800;
    }

    /**  Gets the height of the window: three quarters of the screen height.  */
    public static int getWindowHeight() {
        // The multiplication comes before the integer division to keep precision, for example 1081
        // * 3 / 4 = 810.
        return getScreenHeight() * 3 / 4;
    }

    /**  Gets the width of the window: three quarters of the screen width.  */
    public static int getWindowWidth() {
        return getScreenWidth() * 3 / 4;
    }

    /**
     * Does nothing.
     */
    @Override
    public void close() {
        //No effect here
    }

    /**
     * this driver does not require a special layout
     */
    @Override
    public boolean requiresLayout() {
        return false;
    }

    /**
     * Check whether the sink associated with this appender is the same as another.
     *
     * @param appender The other appender to compare
     * @return true if the sinks are the same, false otherwise
     */
    public boolean isSameSink(LogRecordAppender appender) {
        // This compares sink identity, not equality. The argument must not be null.
        return _sink == appender.getSink();
    }

    /**
     * Return the sink associated with this appender.
     *
     * @return the sink for this appender
     */
    public LogSink getSink() {
        return _sink;
    }

    /**
     * Append a log event to the associated log sink.
     *
     * @param loggingEvent The log4j logging event
     */
    @Override
    public void append(LoggingEvent loggingEvent) {
        String categoryName = loggingEvent.getLoggerName();
        String message = loggingEvent.getRenderedMessage();
        String ndc = loggingEvent.getNDC();
        String threadDescription = loggingEvent.getThreadName();
        String level = loggingEvent.getLevel().toString();
        long timestamp = loggingEvent.timeStamp;
        LocationInfo locationInfo = loggingEvent.getLocationInformation();

        Log4JLogRecord record = new Log4JLogRecord();

        record.setCategory(categoryName);
        record.setMessage(message);
        // The location is copied on every event, whatever it costs to compute.
        record.setLocation(locationInfo.fullInfo);
        record.setMillis(timestamp);
        record.setThreadDescription(threadDescription);

        // The record never holds a null NDC, because a missing NDC becomes an empty string.
        if (ndc != null) {
            record.setNDC(ndc);
        } else {
            record.setNDC("");
        }

        if (loggingEvent.getThrowableInformation() != null) {
            record.setThrownStackTrace(loggingEvent.getThrowableInformation());
        }

        try {
            // Level names that LogLevel does not recognise are recorded as WARN.
            record.setLevel(LogLevel.valueOf(level));
        } catch (LogLevelFormatException ignored) {
            record.setLevel(LogLevel.WARN);
        }

        // With no sink, the record is built and then discarded.
        if (_sink != null) {
            _sink.addMessage(record);
        }
    }

    /**
     * Set the maximum record count of the shared default sink.
     *
     * @param count the maximum number of records
     */
    public void setMaxRecordCount(int count) {
        // This acts on the shared default sink, not on _sink, and needs getDefaultSink to have
        // succeeded.
        _defaultSink.setMaxRecordCount(count);
    }

    /**
     * Set the visibility of the sink associated with this appender.
     *
     * @param visible true for visible, false for invisible
     */
    public void setSinkVisible(boolean visible) {
        _sink.setVisible(visible);
    }

    /**
     * Creates an appender using the default sink.
     *
     * @param args The command line arguments (unused)
     */
    public static void main(String[] args) {
        // Creating the appender forces the default sink to be created and shown.
        new LogRecordAppender();
    }

    /** Wrapper around the default sink. */
    public static SinkWrapper sharedHandler;

    /** Default sink, created on first use */
    public static LogSink _defaultSink;

    /** Sink for which this appender works */
    public LogSink _sink;
}
