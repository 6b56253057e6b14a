/*
 * Collects string records into a ColumnValueStore sized by the constructor argument and passes
 * them to the subclass's flushBatch in groups of that size. addRecord stores each record and
 * counts it as pending. When the count reaches capacity, it flushes, clears stored values and
 * increments flushCount. onPartialFlush lets a shorter trailing group out, and onReset empties the
 * store and both counters. The other accessors delegate to the same buffer.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

public abstract class AbstractRecordBuffer implements RecordProcessor, BatchValueSource<String> {
    public final ColumnValueStore<String> buffer;
    public final int capacity;
    /**
     * Counts only full-capacity flushes made by addRecord; partial flushes do not change it.
     */
    public int flushCount;
    /**
     * Records added since the last full flush.
     */
    public int pendingCount;

    public AbstractRecordBuffer(int i) {
        this.buffer = new ColumnValueStore<>(i);
        this.capacity = i;
    }

    @Override
    public List<String> getValuesByName(String str) {
        return this.buffer.getValues(str, String.class);
    }

    @Override
    public List<String> getValuesAt(int i) {
        return this.buffer.getValues(i, String.class);
    }

    @Override
    public final void setHeaderMap(Map<String, List<String>> map) {
        this.buffer.setHeaderMap(map);
    }

    @Override
    public final Map<Integer, List<String>> getValueMap() {
        return this.buffer.getValueMap();
    }

    @Override
    public final String[] getHeaders() {
        return this.buffer.getHeaders();
    }

    @Override
    public final Map<String, List<String>> getHeaderMap() {
        return this.buffer.getHeaderMap();
    }

    /**
     * Flushes a trailing group smaller than capacity, if any, but leaves pendingCount, stored
     * values and flushCount as they were.
     */
    @Override
    public void onPartialFlush(ParserContext parserContext) {
        int i = this.pendingCount;
        if (i > 0) {
            flushBatch(i);
        }
    }

    @Override
    public int getFlushCount() {
        return this.flushCount;
    }

    @Override
    public final void setValueMap(Map<Integer, List<String>> map) {
        this.buffer.setValueMap(map);
    }

    @Override
    public void onReset(ParserContext parserContext) {
        this.buffer.reset();
        this.pendingCount = 0;
        this.flushCount = 0;
    }

    @Override
    public int getCapacity() {
        return this.capacity;
    }

    @Override
    public final List<List<String>> getValueLists() {
        return this.buffer.getValueLists();
    }

    @Override
    public void addRecord(String[] strArr, ParserContext parserContext) {
        this.buffer.addRecord(strArr, parserContext);
        int i = this.pendingCount + 1;
        this.pendingCount = i;
        int i2 = this.capacity;
        // With capacity 3, the third record makes i 3 and triggers flushBatch(3). A capacity of
        // zero or less flushes after every record.
        if (i >= i2) {
            flushBatch(i);
            // Resetting the count and values here makes the next group start from zero.
            this.pendingCount = 0;
            this.buffer.clearValues();
            this.flushCount++;
        }
    }

    @Override
    public abstract void flushBatch(int i);
}
