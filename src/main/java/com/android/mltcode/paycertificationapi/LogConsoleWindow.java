/*
 * Drives a log viewer built on log4j LF5 record and level types through an ActionHandler. The
 * constructor takes the first listed level as the default, sizes the frame to three quarters of
 * the screen, sets font size 12 and shows it. Each log* method ends in logRecord, which builds an
 * AdapterLogRecord, puts in the default level when none is given, and passes it to the controller.
 * The severe level is read and set through static AdapterLogRecord methods, so it is not stored
 * per window.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.lf5.LogLevel;
import org.apache.log4j.lf5.LogRecord;
import org.apache.log4j.lf5.util.AdapterLogRecord;

public class LogConsoleWindow {

    public static final int HIDDEN_STATE = 0;
    public static final int VISIBLE_STATE = 1;

    public LogLevel defaultLevel = null;
    public ActionHandler controller;

    public static LogConsoleWindow createFromLevels(LogLevel[] levels) {
        // A null array gives null. An empty array fails in the constructor at levels.get(0) with
        // an IndexOutOfBoundsException.
        if (levels == null) {
            return null;
        }

        return create(Arrays.asList(levels));
    }

    public static LogConsoleWindow create(List levels) {
        return new LogConsoleWindow(levels);
    }

    public LogConsoleWindow(List levels) {
        // Precondition: the list is non-empty and its first element is a LogLevel.
        this.defaultLevel = (LogLevel) levels.get(0);

        this.controller =
                new ActionHandler(levels);
        this.controller.setFrameSize(getPanelWidth(), getPanelHeight());
        this.controller.setFontSize(12);

        // The window is shown during construction, so createPreset changes the levels only after
        // it is visible.
        this.controller.show();
    }

    public static LogConsoleWindow createPreset(int type) {
        // Type 1 picks the JDK 1.4 levels with FINEST as default and SEVERE as severe. Any other
        // value picks the log4j levels with DEBUG and FATAL.
        if (type == 1) {
            LogConsoleWindow window = create(LogLevel.getJdk14Levels());
            window.setDefaultLevel(LogLevel.FINEST);
            window.setSevereLevel(LogLevel.SEVERE);

            return window;
        } else {
            LogConsoleWindow window = create(LogLevel.getLog4JLevels());
            window.setDefaultLevel(LogLevel.DEBUG);
            window.setSevereLevel(LogLevel.FATAL);

            return window;
        }
    }

    public void setDefaultLevel(LogLevel level) {
        this.defaultLevel = level;
    }

    public LogLevel getDefaultLevel() {
        return this.defaultLevel;
    }

    public void setSevereLevel(LogLevel level) {
        AdapterLogRecord.setSevereLevel(level);
    }

    public LogLevel getSevereLevel() {
        return AdapterLogRecord.getSevereLevel();
    }

    public void logRecord(String category, LogLevel level, String message, Throwable t, String ndc) {
        AdapterLogRecord record = new AdapterLogRecord();

        record.setCategory(category); // logger name
        record.setMessage(message);
        record.setNDC(ndc);
        record.setThrown(t);

        // A null level falls back to the default; logMessage depends on this.
        if (level == null) {
            record.setLevel(getDefaultLevel());
        } else {
            record.setLevel(level);
        }

        addRecord(record);
    }

    public void logSimple(String category, LogLevel level, String message) {
        logRecord(category, level, message, null, null);
    }

    public void logWithNdc(String category, LogLevel level, String message, String ndc) {
        logRecord(category, level, message, null, ndc);
    }

    public void logWithThrowable(String category, LogLevel level, String message, Throwable t) {
        logRecord(category, level, message, t, null);
    }

    public void logMessage(String category, String message) {
        logSimple(category, null, message);
    }

    public void addRecord(LogRecord record) {
        this.controller.addRecord(record);
    }

    public void setBufferSize(int size) {
        this.controller.setMaxRecords(size);
    }

    public static int getScreenWidth() {
        // getScreenSize fails where no display is available. Catching Throwable then falls back to
        // 800 by 600.
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolkit.getScreenSize();

            return screenSize.width;
        } catch (Throwable e) {
            return 800;
        }
    }

    public static int getScreenHeight() {
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolkit.getScreenSize();

            return screenSize.height;
        } catch (Throwable e) {
            return 600;
        }
    }

    public static int getPanelWidth() {
        // Multiplies before dividing in integer math: a 1920-wide screen gives 1440, and the 800
        // fallback gives 600.
        return getScreenWidth() * 3 / 4;
    }

    public static int getPanelHeight() {
        return getScreenHeight() * 3 / 4;
    }
}
