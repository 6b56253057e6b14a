/*
 * Chart renderer base with helpers that decide which entries to draw: isInBounds and XBounds limit
 * entries by the chart's X animation phase, and isEntryVisible checks a data set's draw flags.
 * XBounds is an inner class, so it reads the phase from its enclosing renderer's chart.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarDataRendererBase extends ChartRenderer {

    public XBounds xBounds = new XBounds();

    public BarDataRendererBase(ChartData data, ChartViewPort chartViewPort) {
        super(data, chartViewPort);
    }

    /**
     * A null entry is never in bounds; otherwise the entry's index must be below count times
     * phaseX, e.g. 10 entries at phase 0.5 keep indices 0 to 4.
     */
    public boolean isInBounds(Entry e, EntryDataSet3 set) {
        if (e == null)
            return false;
        return !(set.getEntryIndexOf(e) >= set.getEntryCount() * chart.getPhaseX());
    }

    public class XBounds {

        /**
         * minimum visible entry index
         */
        public int minX;

        /**
         * maximum visible entry index
         */
        public int maxX;

        /**
         * range of visible entry indices
         */
        public int delta;

        /**
         * Calculates the minimum and maximum x values and the delta between them.
         *
         * @param chart
         * @param dataSet
         */
        public void computeBounds(ChartDataProvider chart, EntryDataSet3 dataSet) {

            // Phase comes from the outer renderer's chart, not the chart parameter, clamped to
            // 0..1.
            float phaseX = Math.max(0.0F, Math.min(1.0F, BarDataRendererBase.this.chart.getPhaseX()));

            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();

            // DOWN on the low edge and UP on the high edge take in partly visible entries; NaN
            // leaves y out of the match.
            Entry entryFrom = dataSet.getEntryForXValue(low, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXValue(high, Float.NaN, DataSet.Rounding.UP);

            // No entry found for an edge falls back to index 0.
            minX = entryFrom == null ? 0 : dataSet.getEntryIndexOf(entryFrom);
            maxX = entryTo == null ? 0 : dataSet.getEntryIndexOf(entryTo);

            // The product is truncated, e.g. minX 2, maxX 12 at phase 0.55 gives 5.5, stored as 5.
            delta = (int) ((maxX - minX) * phaseX);
        }
    }

    /**
     * A hidden set is never drawn; a visible one needs circles or dashes on.
     */
    public boolean isEntryVisible(ChartDataSet dataSet) {
        return dataSet.isVisible() && (dataSet.isDrawCircles() || dataSet.isDashed());
    }


}
