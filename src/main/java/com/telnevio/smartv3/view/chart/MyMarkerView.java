/*
 * An MPAndroidChart marker that shows the highlighted value with no decimal places. It shows the
 * high for candle entries and the y value otherwise, and it sits centred above the touched point.
 */
package com.telnevio.smartv3.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.telnevio.smartv3.R;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    public final TextView contentView;

    public MyMarkerView(final Context context, final int layoutResource) {
        super(context, layoutResource);

        contentView = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(final Entry e, final Highlight highlight) {

        if (e instanceof CandleEntry) {

            final CandleEntry ce = (CandleEntry) e;

            // formatNumber is called with zero decimal digits and thousands separators turned on.
            contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            contentView.setText(Utils.formatNumber(e.getY(), 0, true));
        }

        // The text is set before super.refreshContent so that the marker is measured with its new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Shifting by minus half the width and minus the full height puts the marker above the
        // point and centred on it; a 120×40 marker gets (-60, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
