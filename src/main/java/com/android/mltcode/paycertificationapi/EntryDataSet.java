/*
 * Abstract chart data base whose three constructors pass nothing, a list or varargs of data sets
 * to BaseChartData.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class EntryDataSet<T extends EntryDataSet3<? extends Entry>> extends BaseChartData<T> {

    public EntryDataSet() {
    }

    public EntryDataSet(List<T> sets) {
        super(sets);
    }

    public EntryDataSet(T... sets) {
        super(sets);
    }
}
