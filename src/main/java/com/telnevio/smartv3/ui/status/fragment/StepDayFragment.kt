/*
 * Builds the daily step view by grouping the day's activity records into time segments, turning
 * each segment's step readings into one bar and summing the whole day into a total. initView sets
 * the step icon and labels, filterData fills the chart values and text fields, and updateItemData
 * shows the value of a tapped bar. Step readings are treated as a running counter, so each total
 * is the sum of the rises between consecutive readings. A drop is not counted, and the next rise
 * is measured from the lower reading. When the last reading is non-zero, the health tip and AI
 * entry are bound to its timestamp.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.GradientColors
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.ui.status.base.ActivityBaseDayFragment
import com.telnevio.smartv3.util.HeathReportsUtils
import com.telnevio.smartv3.util.formatValue
import com.telnevio.smartv3.view.text.PFMedium

class StepDayFragment : ActivityBaseDayFragment() {

    /**
     * These views are looked up lazily from mView, so they must not be read before the layout has
     * been inflated into mView.
     */
    private val healthLayout by lazy { mView.findViewById<LinearLayout>(R.id.item_health_btn_layout) }
    private val healthBtn by lazy { mView.findViewById<Button>(R.id.btn_common_heathy) }
    private val healthTv by lazy { mView.findViewById<PFMedium>(R.id.tv_common_heathy) }
    private val healthTipLayout by lazy { mView.findViewById<LinearLayout>(R.id.questions_healthy_tip_layout) }
    private val healthQuestions by lazy { mView.findViewById<PFMedium>(R.id.tv_common_healthy_questions) }
    private val healthBtnView by lazy { mView.findViewById<View>(R.id.health_btn_view) }

    override fun initView() {
        super.initView()
        image.setImageResource(R.drawable.icon_step_info)
        valueUnit.setText(R.string.steps)
        oneTV.setText(R.string.total_steps)
        totalUnit.setText(R.string.steps)
        twoTV.setText(R.string.current_device_total_steps)
        twoUnit.setText(R.string.steps)
    }

    override fun setColor(value: GradientColors) {
        value.setGradientColors(
            ContextCompat.getColor(mActivity, R.color.step_show_1),
            ContextCompat.getColor(mActivity, R.color.step_show_2)
        )
    }

    /**
     * Shows the y value of the selected bar as a whole number, because toInt drops the fraction,
     * so 1234.9 is shown as 1234.
     */
    override fun updateItemData(e: Entry) {
        mActivity.apply {
            nowValue.text =
                (e.y.toInt().toString()).formatValue()
        }
    }

    override fun filterData(data: List<Activity>) {
        super.filterData(data)
        if (data.isEmpty()) {
            twoValue.text = "0".formatValue()
        } else {
            // The second figure is the raw mStep of the last record, which is the latest counter
            // reading and not a difference.
            val activity = data[data.lastIndex]
            twoValue.text = activity.mStep.toString()
        }
        // 找到元素的有效时间戳段
        for (activity in data) {
            // Each record goes into the first segment, in filterData's iteration order, whose key
            // is at or after its mTime; a record later than every key is not put in any segment.
            for ((key, value) in filterData) {
                if (activity.mTime <= key) {
                    value.add(activity)
                    break
                }
            }
        }
        // preValue carries the last reading of the most recent non-empty segment into the next
        // one.
        var barIndex = 0
        var preValue = 0
        for ((_, value) in filterData) {
            val addValue = if (value.isEmpty()) {
                0
            } else {
                var sum = 0
                var previousStep = 0
                // For example, readings 100, 250, 40, 90 with preValue 0 give 100 + 150 + 0 (the
                // drop) + 50 = 300, and with preValue 80 the first record adds 20 instead of 100,
                // giving 220.
                value.onEachIndexed { index, record ->
                    val step = record.mStep
                    if (previousStep <= step) {
                        // the first record of a segment continues from the previous segment's last value
                        sum += if (index == 0 && preValue != 0 && step >= preValue) {
                            step - preValue
                        } else {
                            step - previousStep
                        }
                    }
                    previousStep = step
                }
                preValue = value.last().mStep
                sum
            }
            // Every segment yields one bar, with zero for an empty segment, so the bar x positions
            // follow the segment order.
            values.add(BarEntry(barIndex++.toFloat(), addValue.toFloat()))
        }
        // The day total uses the same rise-summing over all records, with no segment boundaries.
        var totalValue = 0
        var previousStep = 0
        data.onEach {
            val step = it.mStep
            if (previousStep <= step) {
                totalValue += (step - previousStep)
            }
            previousStep = step
        }
        oneValue.text = totalValue.toString().formatValue()
        if (data.isEmpty()) return
        val activity = data.last()
        // A zero latest reading disables the health button and skips the tip and AI setup.
        if (activity.mStep == 0) {
            healthBtn?.isEnabled = false
            return
        }
        val time = activity.mTime
        HeathReportsUtils.bindItemTip(
            setDataLabel(),
            time, healthBtn, healthTv, healthTipLayout, healthQuestions, mActivity
        )

        var isReport = AndroidVersionConfig.isReportEnabled()
        var info = ""
        healthBtnView.visibility = View.GONE
        // The AI analysis text and the extra button view are used only when AI reports are
        // supported; otherwise info stays empty and the view stays gone.
        if (AndroidVersionConfig.isAiReportSupported()) {
            info = getString(R.string.step_ai_health_analysis_v2)
            isReport = AndroidVersionConfig.isReportEnabled()
            healthBtnView.visibility = View.VISIBLE
        }

        HeathReportsUtils.setupAiEntry(
            healthLayout, healthBtn, healthTv, mActivity,
            setDataLabel(), "", activity.mTime, info, isReport
        )
    }

    override fun setDataLabel(): String = "Step day Data"
}
