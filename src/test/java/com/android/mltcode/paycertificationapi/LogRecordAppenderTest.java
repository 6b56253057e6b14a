/*
 * Checks that log4j events sent through LogRecordAppender arrive as rows in a LogSink's table,
 * with the message, category and level in the matching columns.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.lf5.LogLevel;
import org.apache.log4j.lf5.viewer.FilteredLogTableModel;
import org.junit.Test;

public class LogRecordAppenderTest {
    @Test
    public void aLoggedEventReachesTheViewersTable() {
        LogSink sink = new LogSink(LogLevel.getLog4JLevels());
        Logger logger = Logger.getLogger("viewer.test");
        // Without this, the events would also reach the root logger's appenders.
        logger.setAdditivity(false);
        logger.addAppender(new LogRecordAppender(sink));

        logger.info("dial uploaded");
        // Level's constructor is protected, hence the empty anonymous subclass. 35000 lies between
        // log4j's WARN and ERROR, and the test expects it to appear as WARN.
        logger.log(new Level(35000, "NOTICE", 5) { }, "unknown level");

        FilteredLogTableModel rows = sink.getModel();
        assertEquals(2, rows.getRowCount());
        assertEquals("dial uploaded", rows.getValueAt(0, column(rows, "Message")));
        assertEquals("viewer.test", rows.getValueAt(0, column(rows, "Category")));
        assertEquals(LogLevel.INFO, rows.getValueAt(0, column(rows, "Level")));
        assertEquals(LogLevel.WARN, rows.getValueAt(1, column(rows, "Level")));
    }

    /**
     * Finds a column by its header, so the assertions do not depend on column order; a missing
     * header fails the test.
     */
    private static int column(FilteredLogTableModel model, String name) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (name.equals(model.getColumnName(i))) {
                return i;
            }
        }
        throw new AssertionError("no column " + name);
    }
}
