// Stand-in for MPAndroidChart (not served by a registry): a chart that holds line data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends ChartInterface {
    LineData getLineData();
}
