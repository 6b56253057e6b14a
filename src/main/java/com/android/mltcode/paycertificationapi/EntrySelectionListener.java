/*
 * Callback contract through which chart code reports an entry being selected or unselected and a
 * data set changing.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Listener for callbacks in charts.
 */
public interface EntrySelectionListener {
	public void onEntrySelected(Entry e);
	public void onEntryUnselected(Entry e);

	public void onDataSetChanged(DataSet<?> set);
}
