/*
 * Collects parsed rows into a shared column buffer and hands them to the subclass's flush in
 * batches of batchSize rows. dispatch adds each row and counts it in rowIndex. When the count
 * reaches batchSize, flush receives it, then the counter and buffered rows are cleared. onEnd
 * flushes any leftover rows, then resets the buffer and both counters. The column readers and
 * loaders all delegate to that same buffer.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

public abstract class BufferedRecordSink extends AbstractCallHandler implements RowConsumer, ColumnSource<Object> {
    public final ColumnBuffer<Object> buffer;
    /**
     * Rows per batch; zero or less makes dispatch flush after every row, because rowIndex is
     * already at least batchSize after the first add.
     */
    public final int batchSize;
    /**
     * Rows buffered since the last flush, which is also the count handed to flush.
     */
    public int rowIndex;
    public int batchCount;

    public BufferedRecordSink(final int n) {
        this.buffer = new ColumnBuffer<Object>(n);
        this.batchSize = n;
    }

    @Override
    public List<Object> columnByName(final String s) {
        return this.buffer.columnByName(s, Object.class);
    }

    @Override
    public List<Object> columnByIndex(final int n) {
        return this.buffer.columnByIndex(n, Object.class);
    }

    @Override
    public final void loadColumns(final Map<String, List<Object>> map) {
        this.buffer.putNamedColumns(map);
    }

    // Once a full batch has been buffered it is handed to flush() and the buffer starts over.
    @Override
    public void dispatch(final Object[] array, final ParserContext o) {
        this.buffer.addRow(array, o);
        ++this.rowIndex;
        if (this.rowIndex >= this.batchSize) {
            // flush runs before clearRows, so the subclass can still read the batch through the
            // column accessors; with batchSize 3 the third row triggers flush(3).
            this.flush(this.rowIndex);
            this.rowIndex = 0;
            this.buffer.clearRows();
            // Counts only full batches; the partial flush in onEnd does not add to it.
            ++this.batchCount;
        }
    }

    @Override
    public final Map<Integer, List<Object>> columnMap() {
        return this.buffer.indexedColumns();
    }

    @Override
    public int getBatchCount() {
        return this.batchCount;
    }

    public <V> List<V> readColumn(final int n, final Class<V> clazz) {
        return this.buffer.columnByIndex(n, clazz);
    }

    public <V> List<V> readNamedColumn(final String s, final Class<V> clazz) {
        return this.buffer.columnByName(s, clazz);
    }

    @Override
    public final String[] getHeaders() {
        return this.buffer.headers();
    }

    @Override
    public abstract void flush(final int count);

    @Override
    public final void loadIndexedColumns(final Map<Integer, List<Object>> map) {
        this.buffer.putIndexedColumns(map);
    }

    @Override
    public final Map<String, List<Object>> namedColumns() {
        return this.buffer.namedColumns();
    }

    // Flushes the rows of a batch that was not filled up.
    @Override
    public void onBegin(final ParserContext o) {
        super.onBegin(o);
        if (this.rowIndex > 0) {
            this.flush(this.rowIndex);
        }
    }

    @Override
    public void onEnd(final ParserContext parserContext) {
        // Runs before super.onEnd and before the reset so flush still sees the rows; with
        // batchSize 3 and 7 rows, flush gets 3, 3, then 1 here.
        if (this.rowIndex > 0) {
            this.flush(this.rowIndex);
        }
        super.onEnd(parserContext);
        // Clearing the buffer and both counters lets the same sink start another parse with
        // getBatchCount back at zero.
        this.buffer.reset();
        this.rowIndex = 0;
        this.batchCount = 0;
    }

    @Override
    public int getBatchSize() {
        return this.batchSize;
    }

    @Override
    public final List<List<Object>> rows() {
        return this.buffer.rows();
    }
}
