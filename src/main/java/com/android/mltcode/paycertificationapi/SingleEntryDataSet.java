/*
 * Keeps a chart data collection with one pie data set, stored as the first element of the
 * inherited entries list. Lookups by label, by index and by highlight all resolve against that one
 * set, and setSingleEntry replaces it and signals the change.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.Entry;

public class SingleEntryDataSet extends DataSetBase<PieDataSetSpec> {
    public SingleEntryDataSet() {
    }

    public SingleEntryDataSet(PieDataSetSpec singleEntry) {
        super(new PieDataSetSpec[]{singleEntry});
    }

    public void setSingleEntry(PieDataSetSpec newEntry) {
        this.entries.clear();
        this.entries.add(newEntry);
        notifyDataChanged();
    }

    public float getValueSum() {
        float sum = 0.0f;
        // Sums the y values of every entry in the single set; a set with no entries gives 0.
        for (int i = 0; i < getEntry().getEntryCount(); i++) {
            sum += getEntry().getEntryForIndex(i).getY();
        }
        return sum;
    }

    @Override
    public Entry getEntryForHighlight(ChartHighlight activeHighlight) {
        // The highlight's x is truncated to an entry index, so 2.7 selects entry 2.
        return getEntry().getEntryForIndex((int) activeHighlight.getX());
    }

    @Override
    public PieDataSetSpec getDataSetByLabel(String label, boolean ignorecase) {
        // Only the first set's label is compared; a mismatch returns null.
        if (ignorecase) {
            if (!label.equalsIgnoreCase(this.entries.get(0).getLabel())) {
                return null;
            }
            return this.entries.get(0);
        } else if (label.equals(this.entries.get(0).getLabel())) {
            return this.entries.get(0);
        } else {
            return null;
        }
    }

    @Override
    public PieDataSetSpec getDataSetByIndex(int index) {
        // Only index 0 exists; any other index returns null instead of throwing.
        if (index != 0) {
            return null;
        }
        return getEntry();
    }

    public PieDataSetSpec getEntry() {
        return this.entries.get(0);
    }
}
