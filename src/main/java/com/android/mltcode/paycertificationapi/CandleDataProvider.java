/*
 * Chart data provider that also exposes candle chart data through a getter.
 */
package com.android.mltcode.paycertificationapi;

public interface CandleDataProvider extends ChartDataProvider {
    CandleChartData getCandleData();
}
