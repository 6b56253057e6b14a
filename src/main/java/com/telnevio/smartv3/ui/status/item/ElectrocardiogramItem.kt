/*
 * Shows today's heart-rate readings as a per-minute line chart, along with the time and value of
 * the latest reading. bindView finds the views, builds a fixed x axis with one unit per minute of
 * the day, and installs one empty filled line data set. initView also runs on the
 * "heart_rate_change" event; it queries the day's rows and fills that data set through initChart.
 * initChart sorts readings into minute buckets in filterData and plots each non-empty minute's
 * average. The view fields are lateinit, so initView and initChart depend on bindView having run
 * first.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ChartStyler
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.LineData2
import com.android.mltcode.paycertificationapi.ListValueFormatter
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.model.ECGMinuteData
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.view.text.DINCondBold
import java.util.Date

class ElectrocardiogramItem : BaseDslItem() {

    private lateinit var tvTime: DINCondBold
    private lateinit var tvBpm: DINCondBold
    private lateinit var lineChart: LineChart
    private val mElectrocardiogramDao = MyDb.mDatabase.electrocardiogramDao()
    private lateinit var range: LongArray
    private lateinit var mContext: Context
    private lateinit var noData: DINCondBold
    /**
     * Reused between refreshes and cleared at the start of each initChart call. Keys are minute
     * start times in insertion order, so iteration order matches the x index.
     */
    private val filterData = LinkedHashMap<Long, ECGMinuteData>()

    override fun layoutId(): Int {
        return R.layout.status_item_electrocardiogram
    }

    override fun bindView(itemHolder: DslViewHolder) {
        lineChart = itemHolder.v(R.id.hrLineChart)!!
        tvTime = itemHolder.v(R.id.hrLastTime)!!
        tvBpm = itemHolder.v(R.id.hrLastValue)!!
        noData = itemHolder.v(R.id.noData)!!
        mContext = lineChart.context
        ChartStyler.setupChart(lineChart)
        with(ChartStyler) { setAxisRange(lineChart.axisLeft, lineChart.axisRight,200f,30f) }

        lineChart.setTouchEnabled(false)
        lineChart.description.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.axisLeft.setTextColor(ChartStyler.axisTextColor(mContext))

        val xAxis = lineChart.xAxis
        with(ChartStyler) { styleXAxis(xAxis, true, lineChart.context) }

        //先按分钟算
        val minuteCount = DateFormats.getMinuteCount()
        range = DateFormats.getTimeRange(period = TimePeriod.DAY)

        xAxis.axisMinimum = 0f
        // One sixth of the span gives about six label steps, e.g. 1440 minutes gives a label every
        // 240 minutes.
        xAxis.granularity = minuteCount.toFloat()/6 // 设置最小间隔
        xAxis.axisMaximum = minuteCount.toFloat()

        val sdf = DateFormats.getTimeOnlyFormat()
        val xList = ArrayList<String>()
        // Label i is the start time plus i minutes, which matches the x value initChart gives the
        // i-th minute bucket.
        for (i in 0..minuteCount) {
            xList.add(TimeUtils.millis2String(range[0] + i * 60000, sdf))
        }
        xAxis.valueFormatter = ListValueFormatter(xList)

        // Created empty; initChart later replaces its entries in place, so it must remain the
        // chart data's first data set.
        val lineDataSet = LineDataSet(null, "")
        lineDataSet.color = ContextCompat.getColor(mContext, R.color.hr_color)
        lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.hr_color))
        lineDataSet.lineWidth = 2f
        lineDataSet.circleRadius = 1f
        lineDataSet.fillDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_hr)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.setDrawFilled(true)

        val lineData = LineData2(lineDataSet)
        lineData.setDrawValues(false)
        lineChart.data = lineData
    }

    @EventTag(tag = "heart_rate_change")
    fun onHeartRateChanged(data: Any) {
        LogUtils.v("onHeartRateChanged")
        initView()
    }

    override val initEvent = true

    override fun initView() {
        range = DateFormats.getTimeRange(period = TimePeriod.DAY)
        val heartRateList = mElectrocardiogramDao.getElectrocardiograms(range[0], range[1])
        // With no rows for today, both text fields show the placeholder and the chart is hidden.
        // In test mode, sample rows are plotted with x labels off, while the text fields still
        // show the placeholder.
        if (heartRateList.isEmpty()) {
            tvTime.setText(R.string.data_none)
            tvBpm.setText(R.string.data_none)
            lineChart.visibility = View.GONE
            noData.visibility = View.VISIBLE
            // 无数据时在测试模式下显示测试数据
            if (AndroidVersionConfig.isTestMode()) {
                lineChart.xAxis.setDrawLabels(false)
                lineChart.visibility = View.VISIBLE
                noData.visibility = View.GONE
                initChart(mElectrocardiogramDao.getTestElectrocardiograms(range[0], range[1]))
            }
        } else {
            // Labels are turned back on because the test-mode branch may have turned them off on
            // an earlier refresh.
            lineChart.xAxis.setDrawLabels(true)
            lineChart.visibility = View.VISIBLE
            noData.visibility = View.GONE
            tvTime.text = DateFormats.getDateTimeFormat().format(Date(heartRateList.last().mTime))
            tvBpm.text = heartRateList.last().mValue.toString()
            initChart(heartRateList)
        }
    }

    fun initChart(list: List<Electrocardiogram>) {
        filterData.clear()
        val entries = ArrayList<Entry>()

        //比如一天，就生成一天每分钟为key的数据
        var time = range[0]
        while (time <= range[1]) {
            filterData[time] = ECGMinuteData(0, 0)
            time += 60000L
        }

        //1.  查出来的数据---对应分钟的（0-n）
        list.forEach { data ->
            for ((key, value) in filterData) {
                // Each reading goes to the first key later than its time. With range[0] = 0, a
                // reading at 90000 ms skips keys 0 and 60000 and lands in 120000, the third
                // bucket. Readings at or after the last key are not counted.
                if (data.mTime < key) {
                    value.total += data.mValue
                    value.num += 1
                    break
                }
            }
        }

        var minuteIndex = 0f
        //2. 对应分钟取每分钟内的平均值
        filterData.forEach { data ->
            val value = data.value//1分钟的数据
            // Empty minutes are skipped and leave a gap, but minuteIndex still advances, so each
            // point stays at its own minute offset.
            if (value.num != 0 && value.total != 0) {
                entries.add(Entry(minuteIndex, (value.total / value.num).toFloat()))
            }
            minuteIndex++
        }
        // Reuses the data set created in bindView; its entry list is swapped in place and the
        // chart is redrawn.
        val dataSet = (lineChart.data as LineData2).dataSets[0] as LineDataSet
        val values = dataSet.values
        values.clear()
        values.addAll(entries)
        lineChart.invalidate()
    }
}
