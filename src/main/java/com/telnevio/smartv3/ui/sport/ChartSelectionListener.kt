/*
 * Fills a workout card's readout when a point on its chart is tapped. The x value picks a date
 * label, and the target and actual series are read at that same x. Their y values and the gap
 * between them are formatted according to the shared Ref.IntRef type, so the readout follows
 * whichever chip the activity last selected. The activity supplies the date formatting, the user's
 * unit and the strings.
 */
package com.telnevio.smartv3.ui.sport

import android.widget.TextView
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Workout
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 图表选择监听器
 */
class ChartSelectionListener(
    private var axisLabels: Array<String>,
    private var tvMonthSoftTime: TextView?,
    private var activity: NavigatorActivity,
    private var mCurChart: LineChart,
    private var tvMonthHardType: TextView?,
    private var curType: Ref.IntRef,
    private var item: Workout,
    private var tvTarget: TextView?,
    private var tvActuality: TextView?,
    private var tvDiffCount: TextView?
) :
    OnChartValueSelectedListener {

    /**
     * 当选择值时调用
     *
     * @param e 所选项
     * @param h 高亮信息
     */
    override fun onValueSelected(e: Entry, h: Highlight) {

        // x is truncated to an Int and capped at the last label index: with 8 labels, x = 9.7
        // reads index 7.
        tvMonthSoftTime?.text = activity.formatMonthDay(axisLabels[if (e.x.toInt() >= axisLabels.size) axisLabels.size - 1 else e.x.toInt()])

        val mX = e.x
        val lineData = mCurChart.data
        // Target and actual are looked up at the same x so the three texts describe one
        // point.
        val targetEntry = (lineData.getDataSetByIndex(0) as LineDataSet).getEntryForXValue(mX, Float.NaN)
        val actuality = (lineData.getDataSetByIndex(1) as LineDataSet).getEntryForXValue(mX, Float.NaN)
        // The gap is unsigned: target 360 and actual 300 give 60, and so do target 300 and actual
        // 360.
        val diffCount = abs(actuality.y - targetEntry.y)


        // These blanks remain when curType is neither 0 nor 1, so each text then shows only its
        // label and colon.
        var selectedTarget = ""
        var selectedActuality = ""
        var selectedDifference  = ""
        tvMonthHardType?.text = ""
        //选择月的Hard
        when (curType.element) {
            // Type 0 treats each y as a time value and truncates it to Int before formatting.
            0 -> {
                selectedTarget = DateFormats.formatTime(targetEntry.y.toInt())
                selectedActuality = DateFormats.formatTime(actuality.y.toInt())
                selectedDifference = DateFormats.formatTime(diffCount.toInt())
            }
            1 -> {
                // Mode 10 formats speed from the float values, while every other mode formats pace
                // from truncated Ints, both in the user's unit.
                if (item.mMode == 10) {
                    selectedTarget = FileSizeUtils.convertSpeed(targetEntry.y, activity.userProfile.unit).toString()
                    selectedActuality =
                        FileSizeUtils.convertSpeed(actuality.y, activity.userProfile.unit).toString()
                    selectedDifference = FileSizeUtils.convertSpeed(diffCount, activity.userProfile.unit).toString()
                } else {
                    selectedTarget = FileSizeUtils.formatPace(targetEntry.y.toInt(), activity.userProfile.unit).toString()
                    selectedActuality =
                        FileSizeUtils.formatPace(actuality.y.toInt(), activity.userProfile.unit).toString()
                    selectedDifference = FileSizeUtils.formatPace(diffCount.toInt(), activity.userProfile.unit).toString()
                }

            }

        }

        // Each text is built as label, colon and value, the same shape that setMonthSelectedType
        // writes with the no-data string.
        tvTarget?.text = activity.getString(R.string.goal) + ":" + selectedTarget
        tvActuality?.text = activity.getString(R.string.actual) + ":" + selectedActuality
        tvDiffCount?.text = activity.getString(R.string.disparity) + ":" + selectedDifference

    }

    /**
     * Deselecting leaves the last readout on screen.
     */
    override fun onNothingSelected() {

    }
}
