/*
 * Chart data provider that also supplies its bubble data as a FloatUpdateList.
 */
package com.android.mltcode.paycertificationapi;

public interface BubbleDataProvider extends ChartDataProvider {

    FloatUpdateList getBubbleData();

}
