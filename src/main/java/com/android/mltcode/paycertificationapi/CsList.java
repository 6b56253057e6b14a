/*
 * Holds a list of Reading entries through its EntryDataSet parent, and reports the largest reading
 * value, floored at zero.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class CsList extends EntryDataSet<Reading> {
    public CsList() {
        super();
    }

    public CsList(final Reading... entries) {
        super(entries);
    }

    public CsList(final List<Reading> entries) {
        super(entries);
    }

    //Compute the maximum value, never below 0.
    public float getMax() {
        // Starting at 0 means an empty list, or readings of -2 and -5, yield 0.
        float max = 0f;

        for (Reading entry : entries) {
            final float value = entry.getValue();

            if (value > max) {
                max = value;
            }
        }

        return max;
    }
}
