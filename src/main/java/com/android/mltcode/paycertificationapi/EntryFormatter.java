/*
 * Maps a chart Entry at an index within a ChartDataSet to an int.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.Entry;

public interface EntryFormatter {
    int format(int index, Entry e, ChartDataSet set);
}
