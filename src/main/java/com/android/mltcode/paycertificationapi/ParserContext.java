/*
 * Exposes a parser's current state: headers, raw line, record values, buffer, column widths,
 * position and offsets. It also lets callers skip ahead or stop parsing.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Map;

public interface ParserContext {
    int columnIndex(String str);

    char[] getBuffer();

    int[] getColumnWidths();

    int getCount();

    String getEncoding();

    String[] getHeaders();

    Map<Long, String> getLabelMap();

    long getOffset();

    long getPosition();

    String getRawLine();

    String[] getRecordValues();

    boolean hasNext();

    boolean isStopped();

    long getRecordIndex();

    int ordinalOf(Enum<?> e);

    void skipTo(long j);

    void stop();
}
