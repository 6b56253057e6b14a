/*
 * View component whose sizing adapter can be read and replaced, with a chart-config listener and
 * fluent sizing.
 */
package com.android.mltcode.paycertificationapi;

public interface ConfigurableView extends ViewComponent {
    PageSizingAdapter getConfig();

    void setConfig(PageSizingAdapter pageSizingAdapter);

    void setListener(ChartConfig chartConfig);

    ConfigurableView withSize(int width, int height);
}
