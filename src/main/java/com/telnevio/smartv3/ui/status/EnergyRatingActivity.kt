/*
 * Shows the energy rating screen. The stored ratings for a time range are loaded; the
 * highest-scoring record sets a progress bar, score texts and a suggestion, and the current week's
 * ratings are plotted on a line chart. The calendar icon opens EnergyRatingRecordActivity with
 * range[0]. A returned start and end time overwrite range, reload the list and redraw. The share
 * icon renders the scroll view's content into a JPEG and offers it through a system chooser.
 * setChartData and openEnergyRatingRecord read the lateinit range and energyRatingList, which are
 * first assigned in init.
 */
package com.telnevio.smartv3.ui.status

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.android.mltcode.paycertificationapi.AxisLabelFormatter
import com.github.mikephil.charting.data.LineData
import com.android.mltcode.paycertificationapi.ChartStyleHelper
import com.android.mltcode.paycertificationapi.CustomLineChartRenderer
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.ViewCaptureHelper
import com.android.mltcode.paycertificationapi.getShareImageFile
import com.android.mltcode.paycertificationapi.getTimeRange
import com.android.mltcode.paycertificationapi.getWeekDays
import com.android.mltcode.paycertificationapi.resolveColor
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.EnergyRatingDao
import com.telnevio.smartv3.db.entity.EnergyRating
import com.telnevio.smartv3.model.filterEnergyRatingDayData
import com.telnevio.smartv3.model.getEnergyRatingColorLevel
import com.telnevio.smartv3.model.getEnergyRatingLevel
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.view.AloneProgressBar
import com.telnevio.smartv3.view.text.PFMedium
import java.util.ArrayList
import java.util.Calendar

class EnergyRatingActivity : BaseActivity() {

    val abhTitleCenter: PFMedium by lazy { findViewById<PFMedium>(com.telnevio.smartv3.R.id.abh_title_center) }
    val abhTitleRight: ImageView by lazy { findViewById<ImageView>(com.telnevio.smartv3.R.id.abh_title_right) }
    val abhTitleOtherRight: ImageView by lazy { findViewById<ImageView>(com.telnevio.smartv3.R.id.abh_title_other_right) }
    /**
     * This initializer runs when the activity object is constructed, before onCreate, so
     * MyDb.mDatabase must already be usable by then.
     */
    private val mEnergyRatingDao: EnergyRatingDao = MyDb.mDatabase.energyRatingDao()
    val mAloneProgressBar: AloneProgressBar by lazy { findViewById<AloneProgressBar>(com.telnevio.smartv3.R.id.energy_rating_alone_bar) }
    val rootView: ScrollView by lazy { findViewById<ScrollView>(com.telnevio.smartv3.R.id.rootView) }
    val mScoreValue: TextView by lazy { findViewById<TextView>(com.telnevio.smartv3.R.id.energy_score_value) }
    val mScoreEvaluation: TextView by lazy { findViewById<TextView>(com.telnevio.smartv3.R.id.energy_score_evaluation) }
    val mScoreEvaluationTip: TextView by lazy { findViewById<TextView>(com.telnevio.smartv3.R.id.energy_score_evaluation_tip) }
    val mScoreSuggestions: TextView by lazy { findViewById<TextView>(com.telnevio.smartv3.R.id.energy_score_today_suggestions) }
    /**
     * The keys are millisecond timestamps, one for each day of the current week. linkedMapOf keeps
     * the seven keys in the order setChartData inserts them. The map is cleared and refilled on
     * every setChartData call.
     */
    private val weekData = linkedMapOf<Long, ArrayList<EnergyRating>>()
    /**
     * This same list instance is handed to filterEnergyRatingDayData together with weekData and
     * then passed to updateChartData as the chart's entries.
     */
    private val values = mutableListOf<Entry>()
    private val lineChart: LineChart by lazy { findViewById<LineChart>(com.telnevio.smartv3.R.id.lineChart) }
    lateinit var energyRatingList: List<EnergyRating>
    /**
     * This is a two-element [start, end] pair from getTimeRange. The activity-result callback
     * overwrites it in place, and range[0] is sent as the "curTime" extra when the record screen
     * is opened.
     */
    lateinit var range: LongArray
    private lateinit var energyRatingLauncher: ActivityResultLauncher<Intent>

    /**
     * Levels 0 to 4 each map to their own string resource; any other level, such as a negative
     * one, shows "--".
     */
    private fun getScoreEvaluationText(level: Int): String {
        return when (level) {
            0 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_0)
            1 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_1)
            2 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_2)
            3 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_3)
            4 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_4)
            else -> "--"
        }
    }

    /**
     * This resolves the same strings as getScoreEvaluationText for each level, with the same "--"
     * fallback.
     */
    private fun getScoreEvaluationTip(level: Int): String {
        return when (level) {
            0 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_0)
            1 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_1)
            2 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_2)
            3 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_3)
            4 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_evaluation_4)
            else -> "--"
        }
    }

    /**
     * Levels outside 0 to 4 get the suggestions_none text. That is separate from suggestions_null,
     * which setChartData shows when there are no records at all.
     */
    private fun getScoreSuggestions(level: Int): String {
        return when (level) {
            0 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_suggestions_0)
            1 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_suggestions_1)
            2 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_suggestions_2)
            3 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_suggestions_3)
            4 -> getString(com.telnevio.smartv3.R.string.energy_score_ll_suggestions_4)
            else -> getString(com.telnevio.smartv3.R.string.energy_score_ll_suggestions_none)
        }
    }

    private fun initLineChart() {
        ChartStyleHelper.initChart(lineChart)
        // Both y axes are configured, then their grid lines and the axes themselves are switched
        // off, so values are drawn without a visible y scale.
        ChartStyleHelper.setupYAxis(
            lineChart.axisLeft,
            lineChart.axisRight,
            200f,
            0f,
            ContextCompat.getColor(this, R.color.line_color)
        )
        lineChart.axisLeft.run {
            setDrawGridLines(false)
        }
        lineChart.axisRight.run {
            setDrawGridLines(false)
        }
        lineChart.axisLeft.isEnabled = false
        lineChart.axisRight.isEnabled = false
        val calendar = Calendar.getInstance()
        // The labels come from getWeekDays for the current time. Their order in the list decides
        // which weekday name AxisLabelFormatter shows at each x position.
        getWeekDays(calendar.timeInMillis).let { list ->
            lineChart.xAxis.run {
                ChartStyleHelper.setupXAxis(
                    this,
                    false,
                    lineChart.context
                )
                setGranularityEnabled(true)
                setGranularity(1f)
                // With granularity 1 and a range of -1 to 7, the integer positions 0 through 6 sit
                // inside the visible area with a spare slot at each edge.
                setAxisMinimum(-1F)
                setAxisMaximum(7f)
                val days = mutableListOf<String>()
                list.forEach { g ->
                    days.add(g.weekName)
                }
                setValueFormatter(AxisLabelFormatter(days))
            }
        }
        lineChart.apply {
            //description
            description.isEnabled = false
            //Legend
            legend.isEnabled = false
            setScaleEnabled(false)
            // The default renderer is replaced, so line and highlight drawing go through
            // CustomLineChartRenderer, whose highlight colour is set to line_color.
            val lineChartRender = CustomLineChartRenderer(
                this,
                this.animator,
                this.viewPortHandler
            )
            lineChartRender.setHighlightColor(
                resolveColor(
                    this@EnergyRatingActivity,
                    R.color.line_color
                )
            )
            this.setRenderer(lineChartRender)
        }
    }


    /**
     * The initial data is today's range from getTimeRange(TimePeriod.DAY), queried synchronously
     * from the DAO.
     */
    override fun init(savedInstanceState: Bundle?) {
        range = getTimeRange(timePeriod = TimePeriod.DAY)
        energyRatingList = mEnergyRatingDao.getEnergyRating(range[0], range[1])
    }

    override fun initView() {
        abhTitleCenter.text = getString(R.string.status_body_energy)
        abhTitleRight.setImageResource(R.drawable.energy_rating_share_icon)
        abhTitleRight.isVisible = true
        abhTitleOtherRight.isVisible = true
        abhTitleOtherRight.setImageResource(R.drawable.energy_rating_calendar_icon)
        initLineChart()
        setChartData()
    }

    override fun layoutId(): Int {
        return com.telnevio.smartv3.R.layout.activity_energy_rating
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which is why it sits in onCreate rather than in a click handler.
        energyRatingLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing extra reads as 0. If either time is 0L, the callback returns and
                    // the current range and list stay as they were.
                    val startTime = result.data?.getLongExtra("startTime", 0)
                    val endTime = result.data?.getLongExtra("endTime", 0)
                    if (startTime == 0L || endTime == 0L) {
                        return@registerForActivityResult
                    }
                    // These writes go into the existing array, so a later openEnergyRatingRecord
                    // sends the newly chosen start time as curTime.
                    range[0] = startTime!!
                    range[1] = endTime!!
                    energyRatingList = mEnergyRatingDao.getEnergyRating(range[0], range[1])
                    setChartData()
                }
            }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        // The bitmap takes the height of the ScrollView's content, so content scrolled out of view
        // is included.
        val bitmap = Bitmap.createBitmap(
            rootView.width,
            rootView.getChildAt(0).height,
            Bitmap.Config.ARGB_8888
        )
        // The canvas is filled with the page background before the capture is drawn. JPEG has no
        // alpha channel, so any area the capture leaves uncovered shows that colour.
        val canvas = Canvas(bitmap)
        canvas.drawColor(
            resolveColor(
                this,
                R.color.view_page_main_bg
            )
        )
        val screenshot = ViewCaptureHelper.captureView(rootView)
        canvas.drawBitmap(screenshot, 0f, 0f, null)
        // The share URI below is built from a second getShareImageFile(SdkBootstrap) call, which
        // must return this same file for the shared image to be the one just saved.
        ImageUtils.save(
            bitmap,
            getShareImageFile(SdkBootstrap),
            Bitmap.CompressFormat.JPEG
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            ""
        )
        intent.putExtra(
            Intent.EXTRA_STREAM,
            UriUtils.file2Uri(getShareImageFile(SdkBootstrap))
        )
        intent.type = "image/*"
        // The chooser has an empty title and is started with FLAG_ACTIVITY_NEW_TASK.
        val chooser = Intent.createChooser(intent, "")
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(chooser)
    }

    fun onTitleRightOtherClick(view: View) {
        openEnergyRatingRecord()
    }

    private fun openEnergyRatingRecord() {
        val intent = Intent(this, EnergyRatingRecordActivity::class.java)
        intent.putExtra("curTime", range[0])
        energyRatingLauncher.launch(intent)
    }

    /**
     * The score widgets use energyRatingList, which follows the selected range. The chart always
     * queries the current calendar week, whatever range is selected.
     */
    fun setChartData() {
        // get energy rating list
        val list = energyRatingList
        if (list.isNotEmpty()) {
            // get max energy rating
            val maxList = list.reduce { max, item ->
                if (max.mScore < item.mScore) {
                    item
                } else {
                    max
                }
            }

            // set progressBar
            mAloneProgressBar.apply {
                // The bar colour is picked by using the level from getEnergyRatingLevel as an
                // index into the colour list from getEnergyRatingColorLevel.
                this.setProgressSelectedBgColor(
                    getEnergyRatingColorLevel(this@EnergyRatingActivity)[getEnergyRatingLevel(
                        maxList.mScore
                    )]
                )
                this.updateValue(maxList.mScore, 15)
            }
            mScoreValue.isVisible = true
            mScoreEvaluation.isVisible = true
            mScoreEvaluationTip.isVisible = true
            mScoreValue.text =
                getString(com.telnevio.smartv3.R.string.energy_score_ll_value, maxList.mScore)
            // Despite its name, score holds the level from getEnergyRatingLevel, not the raw
            // mScore, and the three text lookups below take that level.
            val score = getEnergyRatingLevel(maxList.mScore)
            mScoreEvaluation.text = getScoreEvaluationText(score)
            mScoreEvaluationTip.text = getScoreEvaluationTip(score)
            mScoreSuggestions.text = getScoreSuggestions(score)
        } else {
            // initialize progressBar
            mAloneProgressBar.apply {
                this.updateValue(0, 15)
            }
            // With no records, the three score views are removed from layout, but the suggestions
            // view stays and shows the suggestions_null text.
            mScoreValue.isGone = true
            mScoreEvaluation.isGone = true
            mScoreEvaluationTip.isGone = true
            mScoreSuggestions.text =
                getString(com.telnevio.smartv3.R.string.energy_score_ll_suggestions_null)
        }
        // get week container for every day
        val calendar = Calendar.getInstance()
        val rangeWeek = getTimeRange(calendar, TimePeriod.WEEK)
        // get week energy rating list
        val weekErList = mEnergyRatingDao.getEnergyRating(rangeWeek[0], rangeWeek[1])
        weekData.clear()
        // add week data
        for (i in 1..7) {
            // Keys run from one to seven days after the week start. For a start of T the first key
            // is T + 86,400,000 and the last is T + 604,800,000.
            weekData[rangeWeek[0] + i * 86400 * 1000L] = ArrayList()
        }
        filterEnergyRatingDayData(weekErList, weekData, values)
        updateChartData(values)
    }

    /**
     * 更新折线图数据
     *
     * @param values
     */
    fun updateChartData(values: MutableList<Entry>) {
        // If the chart already holds a dataset, its first set is given the new entries and
        // refreshed. Otherwise a styled set is created once and attached.
        val set1: LineDataSet
        // 有数据
        if (lineChart.data != null && !lineChart.data.getDataSetCount()
            .let { it1 -> it1 <= 0 }
        ) {
            // Reusing the existing set keeps the styling applied on the first call. The three
            // notify calls make the set, the LineData and the chart recompute from the new values.
            set1 = lineChart.data.getDataSetByIndex(0) as LineDataSet
            set1.setValues(values)
            set1.notifyDataSetChanged() //刷新数据
            lineChart.data.notifyDataChanged() //刷新显示数据,位置
            lineChart.notifyDataSetChanged() //刷新LineChart
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "EnergyRatingActivity")
            set1.setColor(ContextCompat.getColor(this, R.color.blue))
            set1.setCircleColor(
                ContextCompat.getColor(
                    this,
                    R.color.blue
                )
            )
            set1.setCircleColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.blue
                )
            )
            set1.setDrawCircles(true)
            set1.setLineWidth(2f)
            set1.setCircleRadius(1f)
            set1.setDrawCircleHole(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setDrawFilled(true)
            // create a data object with the data sets
            val data = LineData(set1)
            // Per-point value labels are turned off for the whole LineData.
            data.setDrawValues(false)
            // set data
            lineChart.data = data
        }
        // The chart replays a 1000 ms horizontal animation on every update, including updates
        // after a range is picked on the record screen.
        lineChart.animateX(1000)
        //刷新
        lineChart.invalidate()
    }
}
