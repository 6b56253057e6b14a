/*
 * Chart data set over chart Entry values that adds one int-returning getEntryCount2 method.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.Entry;

public interface EntryDataSet3<T extends Entry> extends ChartDataSet<T> {

    int getEntryCount2();
}
