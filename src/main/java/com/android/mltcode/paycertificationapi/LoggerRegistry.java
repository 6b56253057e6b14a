/*
 * Declares a logger repository contract in the log4j style: looking up, creating and listing
 * loggers, registering listeners and renderers, reading and setting a global threshold, and
 * resetting or shutting the hierarchy down.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;

import org.apache.log4j.Level;
import org.apache.log4j.oxoX;

public interface LoggerRegistry {
    void addHierarchyEventListener(RepositoryEventListener listener);

    void addRenderer(org.apache.log4j.oIX0oI category, LogAppender appender);

    void emitNoAppenderWarning(org.apache.log4j.oIX0oI category);

    Enumeration getCurrentLoggers();

    oxoX getLogger(String name);

    oxoX getLogger(String name, DefaultLoggerFactory factory);

    oxoX findLogger(String name);

    Enumeration getLoggerNames();

    oxoX getRootLogger();

    Level getThreshold();

    boolean isDisabled(int level);

    void resetConfiguration();

    void setThreshold(Level level);

    void setThreshold(String level);

    void shutdown();
}
