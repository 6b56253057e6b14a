/*
 * Collects chart highlights for one touch point across every data object of a combined chart. Bar
 * data goes to a separate bar highlighter that uses both x and y. Other data is scanned set by
 * set, skipping sets whose circle drawing is off, and matched on x with closest rounding. Each
 * highlight is tagged with the index of its data object in the combined list.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public class CombinedBarHighlighter extends ChartHighlighter<CombinedChart> implements Highlighter {

    public BarChartHighlighter barHighlighter;

    public CombinedBarHighlighter(CombinedChart chart, ChartAnimator animator) {
        super(chart);
        // Left null when the animator has no bar data, so getHighlights then sends every data
        // object through the per-set path.
        barHighlighter =
                animator.getBarData() == null
                        ? null
                        : new BarChartHighlighter(animator);
    }

    @Override
    public List<Highlight> getHighlights(float x, float y, float maxDistanceX) {
        // The inherited list is cleared and refilled on each call, so a list returned earlier is
        // overwritten by the next call.
        highlights.clear();

        List<EntryDataSet> dataObjects = chart.getCombinedData().getAllData();

        for (int i = 0; i < dataObjects.size(); i++) {

            ChartData data = dataObjects.get(i);

            // The bar path uses the touch x and y.
            if (barHighlighter != null && data instanceof BarChartData) {
                Highlight highlight = barHighlighter.getHighlight(x, y);

                if (highlight != null) {
                    highlight.setDataIndex(i);
                    highlights.add(highlight);
                }
            } else {

                int dataSets = data.getEntryCount();

                for (int j = 0; j < dataSets; j++) {
                    ChartDataSet dataSet = dataObjects.get(i).getEntryForIndex(j);

                    if (!dataSet.isDrawCirclesEnabled()) {
                        continue;
                    }

                    List<Highlight> dataSetHighlights =
                            buildHighlights(
                                    dataSet, j, x, DataSet.Rounding.CLOSEST);

                    for (Highlight highlight : dataSetHighlights) {
                        highlight.setDataIndex(i);
                        highlights.add(highlight);
                    }
                }
            }
        }

        return highlights;
    }
}
