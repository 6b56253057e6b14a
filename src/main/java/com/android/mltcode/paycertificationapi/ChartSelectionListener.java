/*
 * Callback interface that receives a charting Entry with its Highlight when selected, or a call
 * when selection clears.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.Entry;

public interface ChartSelectionListener {

    /**
     * 值选取监听器
     */
    void  onValueSelected(Entry e, Highlight h);

    /**
     * 没有选中
     *
     * */
    void onNothingSelected();

}
