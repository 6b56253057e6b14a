package com.android.mltcode.paycertificationapi;

import java.util.List;

import org.apache.log4j.lf5.LogRecord;
import org.apache.log4j.lf5.viewer.FilteredLogTableModel;
import org.apache.log4j.lf5.viewer.LogBrokerMonitor;

/**
 * Where {@link LogRecordAppender} sends its records: a table model of the records received, and
 * log4j's LF5 viewer window (LogBrokerMonitor), opened by {@link #show()} and fed from then on.
 */
public class LogSink {
    private final List levels;
    private final Model model = new Model();
    private LogBrokerMonitor window;
    private int frameWidth = -1;
    private int frameHeight = -1;
    private int fontSize = -1;
    private int maxRecordCount = -1;

    public LogSink(List levels) {
        this.levels = levels;
    }

    /** The records received so far (the viewer's table rows). */
    public FilteredLogTableModel getModel() {
        return model;
    }

    public synchronized void addMessage(LogRecord record) {
        model.addLogRecord(record);
        if (window != null) {
            window.addMessage(record);
        }
    }

    public synchronized void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        if (window != null) {
            window.setFrameSize(width, height);
        }
    }

    public synchronized void setFontSize(int size) {
        fontSize = size;
        if (window != null) {
            window.setFontSize(size);
        }
    }

    public synchronized void setMaxRecordCount(int count) {
        maxRecordCount = count;
        model.setMaxNumberOfLogRecords(count);
        if (window != null) {
            window.setMaxNumberOfLogRecords(count);
        }
    }

    /** Opens the viewer window (needs a display), with the records received so far. */
    public synchronized void show() {
        if (window == null) {
            window = new LogBrokerMonitor(levels);
            if (frameWidth > 0) {
                window.setFrameSize(frameWidth, frameHeight);
            }
            if (fontSize > 0) {
                window.setFontSize(fontSize);
            }
            if (maxRecordCount > 0) {
                window.setMaxNumberOfLogRecords(maxRecordCount);
            }
            for (Object record : model.allRecords()) {
                window.addMessage((LogRecord) record);
            }
        }
        window.show();
    }

    public synchronized void setVisible(boolean visible) {
        if (visible) {
            show();
        } else if (window != null) {
            window.hide();
        }
    }

    public synchronized void dispose() {
        if (window != null) {
            window.dispose();
            window = null;
        }
    }

    private static class Model extends FilteredLogTableModel {
        Model() {
            // builds the (empty) filtered list now: built lazily, it would copy the first record and add it again
            refresh();
        }

        synchronized List allRecords() {
            return new java.util.ArrayList(_allRecords);
        }
    }
}
