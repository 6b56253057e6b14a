/*
 * Shows a week of HRV readings as a line chart, with a min, max and average readout for the
 * selected day. On a period change, onTimePeriodChange recomputes weekDay, resets weekData to
 * seven empty day buckets and queries the DAO for that range, and the rows come back through
 * onDataChange. filterData has HRVDataParse fill weekData, hrvDayDataList and values, then
 * updateChartData draws values and highlights the last point. Any highlight calls onValueSelected,
 * which reads hrvDayDataList and weekDay at the entry's x, so these lists share one index per day.
 */
package com.telnevio.smartv3.ui.status.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.HighlightRenderer
import com.android.mltcode.paycertificationapi.LineChartStyler
import com.android.mltcode.paycertificationapi.WeekAxisFormatter
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.HrvDao
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.model.HRVDataParse
import com.telnevio.smartv3.model.HRVDayData
import com.telnevio.smartv3.ui.status.base.BaseDetailsWeekFragment
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.formatValue
import com.telnevio.smartv3.view.text.DINCondBold
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class HrvWeekFragment : BaseDetailsWeekFragment<Hrv>() {

    /**
     * Views are looked up lazily from mView, so they can only be read once the base class has
     * inflated layoutId().
     */
    private val lineChart: LineChart by lazy { mView.findViewById(R.id.lineChart) }
    private val minValue: DINCondBold by lazy { mView.findViewById(R.id.minValue) }
    private val maxValue: DINCondBold by lazy { mView.findViewById(R.id.maxValue) }

    private val values = ArrayList<Entry>()

    /**
     * Insertion-ordered map from a day's timestamp to that day's rows; clearCache fixes its seven
     * keys before it is passed to filterDayData.
     */
    private val weekData = LinkedHashMap<Long, ArrayList<Hrv>>()
    private val mHrvDao: HrvDao = MyDb.mDatabase.hrvDao()
    /**
     * One summary per chart x position; updateItemData indexes it by an entry's x.
     */
    private val hrvDayDataList = ArrayList<HRVDayData>()
    private val measurePanel: View by lazy { mView.findViewById(R.id.measure_panel) }

    override fun initView() {
        measurePanel.visibility = View.GONE

        lineChart.apply {
            LineChartStyler.initChart(this)

            val leftAxis = axisLeft
            val rightAxis = axisRight
            // Passes 200 and 0 as the y bounds, with the line colour on both axes.
            LineChartStyler.initYAxis(
                leftAxis,
                rightAxis,
                200f,
                0f,
                ContextCompat.getColor(mActivity, R.color.line_color)
            )

            // weekDay must be set here, before the x axis is built, because the axis labels are
            // taken from it.
            weekDay = DateFormats.getWeekDays(mCalendar.timeInMillis)

            xAxis.apply {
                LineChartStyler.initXAxis(this, false, context)
                setGranularityEnabled(true)
                setGranularity(1f)
                // An axis from -1 to 7 with step 1 leaves one blank slot either side of day
                // positions 0 through 6.
                setAxisMinimum(-1f)
                setAxisMaximum(7f)

                val weekNames = weekDay.map { it.weekName }
                setValueFormatter(WeekAxisFormatter(weekNames))

            }

            description.isEnabled = false
            legend.isEnabled = false

            setScaleEnabled(false)

            val renderer = HighlightRenderer(this, animator, viewPortHandler)
            renderer.setHighlightColor(
                ColorResolver.getColor(
                    mActivity,
                    R.color.line_color
                )
            )
            setRenderer(renderer)

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    updateItemData(e)
                    // The entry's x doubles as the index into weekDay, so a point at x 2.0 reads
                    // weekDay[2].
                    val position = e.x.toInt()
                    val dayData = weekDay[position]
                    val timeSplit = DateFormats.splitDate(dayData.dayName)
                    nowTimeDetails.text = "${timeSplit[0]}/${timeSplit[1]} ${dayData.weekName}"
                }

                override fun onNothingSelected() {
                }

            })
        }


        tvCurrent.text = DateFormats.formatPeriod(mCalendar, 0, mTimePeriod)

        // Runs only after the chart, weekDay and tvCurrent are set up.
        super.initView()
    }

    override fun onTimePeriodChange(
        calendar: Calendar, amount: Int, timePeriod: TimePeriod
    ): List<Hrv> {
        // Index 0 is used as the period start and index 1 as its end.
        val weekMillis = DateFormats.getPeriodRange(calendar, timePeriod, amount)
        weekDay = DateFormats.getWeekDays(weekMillis[0])
        clearCache(weekMillis[0])
        return mHrvDao.getHrv(weekMillis[0], weekMillis[1])
    }

    // One empty bucket per day of the week, keyed by the day's timestamp
    fun clearCache(startTs: Long) {
        // With startTs T the keys run from T + 86,400,000 to T + 604,800,000 ms, that is days one
        // to seven after the start.
        weekData.clear()
        for (i in 1..7) {
            val t = startTs + 86400 * i * 1000L
            weekData[t] = arrayListOf()
        }
    }

    override fun onDataChange(data: List<Hrv>) {
        filterData(data)
    }

    fun filterData(hrvs: List<Hrv>) {
        values.clear()
        HRVDataParse.filterDayData(mActivity, hrvs, weekData, hrvDayDataList, values)
        // Readouts are zeroed first; the highlight at the end of updateChartData calls
        // onValueSelected, which refills them when a point is found there.
        minValue.text = 0.formatValue()
        maxValue.text = 0.formatValue()
        nowValue.text = 0.formatValue()
        updateChartData(values)
    }

    fun updateChartData(values: List<Entry>) {

        // An existing data set is refilled in place. Otherwise a new one is built on first use, so
        // dataSet is assigned on both paths.
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            dataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            dataSet.setValues(values)
            dataSet.notifyDataSetChanged()
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {

            dataSet = LineDataSet(values, setDataLabel()).apply {
                setColor(ContextCompat.getColor(mActivity, R.color.hrv_color))
                setCircleColor(ContextCompat.getColor(mActivity, R.color.hrv_color))
                setLineWidth(2f)
                setCircleRadius(1f)
                setDrawCircleHole(false)
                setDrawHorizontalHighlightIndicator(false)
                setDrawFilled(true)
                fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.shape_hr)
            }

            lineChart.data = LineData(dataSet).apply {
                setDrawValues(false)
            }
        }

        lineChart.animateX(1000)

        lineChart.invalidate()

        // The last entry's x is highlighted so the newest day is selected after each refresh; with
        // no entries x 0 is used.
        val lastValue = if (values.isEmpty()) 0f else values[values.size - 1].x
        lineChart.highlightValue((lastValue), 0)

    }

    fun setDataLabel(): String = "HRV week Data"


    fun updateItemData(entry: Entry) {

        // Needs an item in hrvDayDataList at every x that appears in values, or this lookup
        // throws.
        val itemSource = hrvDayDataList[entry.x.toInt()]

        minValue.text = itemSource.min.formatValue()
        maxValue.text = itemSource.max.formatValue()
        nowValue.text = itemSource.avg.formatValue()
    }

    /**
     * Reading this before the first updateChartData call throws, since a lateinit property has no
     * value until assigned.
     */
    lateinit var dataSet: LineDataSet;


    override fun layoutId() = R.layout.fragment_status_hrv_day
}
