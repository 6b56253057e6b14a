/*
 * Draws one period's HRV readings as a per-minute line chart inside a list item. bindView must run
 * first: it binds the views, styles the chart, builds one time label per minute of the period and
 * installs an empty data set. initView then loads the period's rows from the DAO, switches between
 * chart and no-data views, and passes the rows to initChart. initChart averages readings per
 * minute slot and swaps them into that data set. The "hrv_change" event reruns initView.
 */
package com.telnevio.smartv3.ui.status.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ChartStyler
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.IndexLabelFormatter
import com.android.mltcode.paycertificationapi.LineChartData
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.HrvDao
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.model.HRVMinuteData
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.view.text.DINCondBold
import java.util.Date

@SuppressLint("StaticFieldLeak")
class HrvLineChartItem : BaseDslItem() {

    lateinit var lineChart: LineChart
    lateinit var mContext: Context

    private val mHrvDao: HrvDao = MyDb.mDatabase.hrvDao()

    private lateinit var tvTime: DINCondBold
    private lateinit var tvBpm: DINCondBold
    private lateinit var noData: DINCondBold
    /**
     * Start and end millis of the period at indexes 0 and 1; refreshed on every initView.
     */
    private lateinit var range: LongArray
    /**
     * The map keeps insertion order, so iteration runs from the earliest slot to the latest;
     * initChart's bucketing and x indexes depend on that order.
     */
    private val filterData = LinkedHashMap<Long, HRVMinuteData>()

    override fun layoutId() = R.layout.status_item_hrv_chart
    override val initEvent: Boolean = true

    @SuppressLint("SetTextI18n")
    override fun bindView(itemHolder: DslViewHolder) {
        lineChart = itemHolder.v(R.id.hrLineChart)!!
        tvTime = itemHolder.v(R.id.hrLastTime)!!
        tvBpm = itemHolder.v(R.id.hrLastValue)!!
        noData = itemHolder.v(R.id.noData)!!

        mContext = lineChart.context

        // 应用样式
        ChartStyler.styleChart(lineChart)
        val leftAxis = lineChart.axisLeft
        val rightAxis = lineChart.axisRight

        // ========== 在这里修改Y轴最大值 ==========
        val yAxisMax = 200f  // ← 修改这个值来调整Y轴最大值

        ChartStyler.styleAxes(leftAxis, rightAxis, yAxisMax, minY = 0f)

        // 配置图表
        lineChart.apply {
            setTouchEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false

            // 设置Y轴标签格式
            axisLeft.valueFormatter = ChartStyler.createYFormatter(mContext)
        }

        // X轴设置
        val xAxis = lineChart.xAxis
        ChartStyler.styleXAxis(xAxis, true, lineChart.context)

        val minuteCount = DateFormats.getMinuteCount()//XAxis max count
        range = DateFormats.getRange(timePeriod = TimePeriod.DAY)

        // 配置X轴
        xAxis.apply {
            axisMinimum = 0f
            // This gives six label steps across the axis; for example, 1440 minutes gives 240
            // minutes between labels.
            granularity = minuteCount.toFloat() / 6
            axisMaximum = minuteCount.toFloat()

            val format = DateFormats.getLabelFormat()
            val xValues = mutableListOf<String>()

            // A negative count leaves the label list empty.
            if (minuteCount >= 0) {
                for (index in 0..minuteCount) {
                    // Label i is the clock time i minutes after range[0], which matches the x
                    // index that initChart gives to slot i.
                    val label = TimeUtils.millis2String(range[0] + index * 60 * 1000L, format)
                    xValues.add(label)
                }
            }

            valueFormatter = IndexLabelFormatter(xValues)
        }

        // 创建数据集
        val dataSet = LineDataSet(null, "").apply {
            setCircleColor(ContextCompat.getColor(mContext, R.color.hrv_color))
            color = ContextCompat.getColor(mContext, R.color.hrv_color)
            lineWidth = 2f
            circleRadius = 1f
            fillDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_hrv)
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
        }

        // 设置数据
        val lineData = LineChartData(dataSet).apply {
            setHighlightEnabled(false)
        }
        lineChart.data = lineData
    }

    fun initChart(list: List<Hrv>) {
        filterData.clear()
        // Minute slots from range[0] up to range[1], inclusive when the span is a whole number of
        // minutes. This local value shadows the field.
        val range = (range[0]..range[1] step 60 * 1000L)
        for (time in range) {
            filterData[time] = HRVMinuteData(0, 0)
        }

        val values: ArrayList<Entry> = ArrayList()
        for (item in list) {
            for ((time, data) in filterData) {
                // A reading joins the first slot whose key is later than its time. With range[0] =
                // 0, readings at 0 ms and at 30 000 ms both go to slot 1 (key 60 000). A reading
                // at or after the last key joins no slot.
                if (item.mTime < time) {
                    data.total += item.mValue
                    data.num++
                    break
                }
            }
        }

        var index = 0f
        for ((_, data) in filterData) {
            // Slots with no readings, or whose sum is zero, get no point, so the line breaks there
            // instead of dropping to 0.
            if (data.num != 0 && data.total != 0) {
                values.add(Entry(index, (data.total / data.num).toFloat()))
            }
            // The index advances for every slot, including empty ones, so x stays equal to minutes
            // since range[0].
            index++
        }

        (lineChart.data.dataSets[0] as LineDataSet).values.apply {
            // Replaces the points of the data set built in bindView in place. Calling this before
            // bindView fails on the lateinit chart.
            clear()
            addAll(values)
        }

        lineChart.invalidate()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        range = DateFormats.getRange(timePeriod = TimePeriod.DAY)
        val list = mHrvDao.getHrv(range[0], range[1])

        if (list.isEmpty()) {
            tvTime.setText(R.string.data_none)
            tvBpm.setText(R.string.data_none)
            lineChart.visibility = View.GONE
            noData.visibility = View.VISIBLE

            // In test mode the chart stays visible with its labels hidden and is filled from
            // getTestHrv. The time and value texts still show the none string.
            if (AndroidVersionConfig.isTestMode()) {
                lineChart.xAxis.setDrawLabels(false)
                lineChart.visibility = View.VISIBLE
                noData.visibility = View.GONE
                initChart(mHrvDao.getTestHrv(range[0], range[1]))
            }
        } else {
            lineChart.xAxis.setDrawLabels(true)
            lineChart.visibility = View.VISIBLE
            noData.visibility = View.GONE
            // The header shows the time and value of the last row the DAO returned.
            val millis = list.last().mTime
            val format = DateFormats.getTimeFormat()
            tvTime.text = format.format(Date(millis))
            tvBpm.text = list.last().mValue.toString()
            initChart(list)
        }
    }

    /**
     * The payload is ignored. Every event reloads the whole period from the database.
     */
    @EventTag(tag = "hrv_change")
    fun onHrvChanged(data: Any) {
        LogUtils.v("onHrvChanged")
        initView()
    }
}
