/*
 * Groups items reported as left or right into batches split by separator calls, and hands each
 * non-empty batch to the sink with a separator count.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.List;

public class BatchCollector<T> implements BatchListener<T> {
    public final List<T> rightItems = new ArrayList<>();

    public final List<T> leftItems = new ArrayList<>();

    public final BatchSink<T> sink;

    public int count = 0;

    public BatchCollector(BatchSink<T> sink) {
        this.sink = sink;
    }

    @Override
    public void onSeparator(T p) {
        // Example: separator, separator, left item, separator flushes with count 2. The lists are
        // cleared right after onBatch, so the sink must copy them to keep their contents.
        if (!leftItems.isEmpty() || !rightItems.isEmpty()) {
            sink.onBatch(count, leftItems, rightItems);
            leftItems.clear();
            rightItems.clear();
            count = 1;
        } else {
            count++;
        }
    }

    @Override
    public void onLeft(T t) {
        leftItems.add(t);
    }

    @Override
    public void onRight(T t) {
        rightItems.add(t);
    }
}
