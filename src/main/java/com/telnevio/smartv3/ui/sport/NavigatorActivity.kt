/*
 * Shows a refreshable list of workout cards, each with counts, a workout icon and a line chart
 * comparing target with actual values. showData loads the items into dataList and rebuilds the
 * adapter, and each bound card reads dataList by position. Each card has one Ref.IntRef holding
 * the selected type, 0 or 1. The time and speed chips, the ChartSelectionListener and the axis
 * formatter all share it, so one chip click changes what all three show. setSelectedMonthData
 * picks the matching NavigatorMoonItem, styles the chips and calls updateLineChartData, which
 * replaces the chart data and highlights the last positive target.
 */
package com.telnevio.smartv3.ui.sport

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mltcode.paycertificationapi.ChartHelper
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.SpStore
import com.github.mikephil.charting.data.LineData
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.NavigatorData
import com.telnevio.smartv3.model.NavigatorItem
import com.telnevio.smartv3.model.NavigatorMoonItem
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.util.DeviceItemDecoration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NavigatorActivity : BaseDSLRecyclerActivity() {

    private val abhTitleCenter by lazy { findViewById<TextView>(R.id.abh_title_center) }
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }


    /**
     * This list is replaced in full by showData, and initItemView indexes it by adapter position,
     * so its order must match the items findData creates.
     */
    private var dataList: MutableList<NavigatorItem> =
        arrayListOf()

    /**
     * Parsed once, when the activity is constructed, from the JSON stored under AppUser's class
     * name, falling back to a default AppUser when the result is null. Its unit drives speed and
     * pace formatting in the listener and the axis formatter.
     */
    val userProfile = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name),
        AppUser::class.java
    ) ?: AppUser()

    override fun layoutId() = R.layout.activity_sport_navigator

    override fun refreshLayoutId() = R.id.srf

    override fun recyclerViewId() = R.id.rv

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        super.initView()
        abhTitleCenter.text = getString(R.string.sports_navigator)
    }

    override fun onInitBaseLayoutAfter() {
        super.onInitBaseLayoutAfter()
        // Layout manager and spacing are set before showData so the first render already uses
        // them.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            DeviceItemDecoration(
                SizeUtils.dp2px(16f)
            )
        )
        showData()

    }

    override fun onRefresh() {
        super.onRefresh()
        lifecycleScope.launch {
            // showData returns as soon as it launches its own coroutine, so isRefreshing is
            // cleared after the 1200 ms wait without waiting for that load to finish.
            delay(1200)

            showData()

            refreshLayout.isRefreshing = false
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun DslAdapter.findData(list: MutableList<NavigatorItem>) {
        // One item per entry, and the item holds no data itself: binding reads dataList[position],
        // so list order and item order must match.
        list.forEach {
            dslItem(R.layout.item_sport_navigator_record) {
                itemBindOverride = { itemHolder, position, _, _ ->
                    initItemView(itemHolder, position)
                }
            }
        }

    }


    private fun initItemView(holder: DslViewHolder, position: Int) {
        dataList[position].run {
            // The same name fills both the mode title and the record title.
            val workoutName = DeviceStatus.getWorkoutName(this.mLastWorkout.mMode)
            holder.tv(R.id.item_mode_name)?.text = workoutName

            holder.tv(R.id.item_leading_num)?.text = this.mLeadingNum.toString()
            holder.tv(R.id.item_flat_num)?.text = this.mFlatNum.toString()
            holder.tv(R.id.item_backward_num)?.text = this.mBackWard.toString()

            holder.tv(R.id.record_sports_title)?.text = workoutName
            holder.img(R.id.record_sports_icon)?.run {
                // The icon is looked up from a throwaway SportRecordData that carries only the
                // mode.
                Glide.with(context).load(getWorkoutImage(context, SportRecordData().apply { mMode = mLastWorkout.mMode }))
                    .into(this)
            }

            holder.v<View?>(R.id.item_list_record_more)?.run {
                setOnClickListener {

                }
            }

            holder.v<View?>(R.id.item_last_record)?.run {
                setOnClickListener {
                }
            }

            val mLeadingMon = holder.v<TextView?>(R.id.item_leading_mon)
            val mFlatMon = holder.v<TextView?>(R.id.item_flat_mon)
            val mBackwardMon = holder.v<TextView?>(R.id.item_backward_mon)


            val mTvMonthSoft = holder.v<TextView?>(R.id.item_lin_chart_record_time)

            val mTvMonthHard = holder.v<TextView?>(R.id.item_lin_chart_record_type)
            val mTvTarget = holder.v<TextView?>(R.id.item_lin_chart_record_target)
            val tvActual = holder.v<TextView?>(R.id.item_lin_chart_record_actual)
            val tvDifference = holder.v<TextView?>(R.id.item_lin_chart_record_difference)
            // The non-null assertion means binding throws if the item layout has no line_chart
            // view.
            val lineChart = holder.v<LineChart>(R.id.line_chart)!!


            //获取当前时间X轴坐标
            val axisLabels = ChartHelper.buildLabels(lineChart, this@NavigatorActivity)

            val mTvTime: TextView? = holder.v(R.id.item_time_tv)
            val mTvSpeed: TextView? = holder.v(R.id.item_speed_tv)

            // 0: 时间, 1: 速度/配速；与监听器和坐标轴格式化类共用
            val mMonthDaySoft = Ref.IntRef()
            mTvMonthHard?.text = ""
            // A new IntRef and listener are made on every bind, so a recycled card starts again at
            // type 0 whatever chip was clicked before.
            val mChartSelectionListener =
                ChartSelectionListener(
                    axisLabels,
                    mTvMonthSoft,
                    this@NavigatorActivity,
                    lineChart,
                    mTvMonthHard,
                    mMonthDaySoft,
                    mLastWorkout,
                    mTvTarget,
                    tvActual,
                    tvDifference
                )
            // The listener must be registered before setSelectedMonthData, because the highlight
            // set at the end of updateLineChartData reaches it and fills the readout.
            lineChart.setOnChartValueSelectedListener(
                mChartSelectionListener
            )

            // Resets the three readout texts to no-data before the chart is loaded. The highlight
            // that follows then overwrites them through the listener.
            setMonthSelectedType(
                mTvMonthHard,
                mTvTarget,
                tvActual,
                tvDifference
            )


            // First bind uses type 0, styling the time chip, showing its counts and loading its
            // chart.
            setSelectedMonthData(
                mMonthDaySoft.element,
                this@run,
                mTvTime,
                mTvSpeed,
                mLeadingMon,
                mFlatMon,
                mBackwardMon,
                lineChart

            )


            mTvTime?.setOnClickListener {
                mMonthDaySoft.element = 0
                // Time values are drawn on a normal, non-inverted axis.
                lineChart.axisLeft.setInverted(false)
                setMonthSelectedType(
                    mTvMonthHard,
                    mTvTarget,
                    tvActual,
                    tvDifference
                )

                setSelectedMonthData(
                    mMonthDaySoft.element,
                    this@run,
                    mTvTime,
                    mTvSpeed,
                    mLeadingMon,
                    mFlatMon,
                    mBackwardMon,
                    lineChart

                )
            }

            mTvSpeed?.setOnClickListener {
                mMonthDaySoft.element = 1
                // For pace, meaning any mode other than 10, the axis is inverted so smaller values
                // sit higher. Mode 10 shows speed on a normal axis.
                lineChart.axisLeft.setInverted(mLastWorkout.mMode != 10)
                // The element is changed before these calls so the reset, the chart reload and the
                // listener's highlight callback all see the new type.
                setMonthSelectedType(
                    mTvMonthHard,
                    mTvTarget,
                    tvActual,
                    tvDifference
                )

                setSelectedMonthData(
                    mMonthDaySoft.element,
                    this@run,
                    mTvTime,
                    mTvSpeed,
                    mLeadingMon,
                    mFlatMon,
                    mBackwardMon,

                    lineChart

                )
            }

            // Chooses the speed chip label and the axis formatter by mode. Mode 10 gets
            // PlainAxisFormatter, and every other mode gets UnitAxisFormatter.
            when (mLastWorkout.mMode) {
                10 -> {
                    mTvSpeed?.text = getString(R.string.speed)
                    lineChart.axisLeft.setInverted(false)
                    lineChart.axisLeft.setValueFormatter(PlainAxisFormatter(mMonthDaySoft))
                }
                else -> {
                    mTvSpeed?.text = getString(R.string.pace)

                    // This argument is set on bind and again by the chips. The formatters read the
                    // ref on every call.
                    lineChart.axisLeft.setInverted(mMonthDaySoft.element != 0)
                    lineChart.axisLeft.setValueFormatter(UnitAxisFormatter(mMonthDaySoft, this@NavigatorActivity))
                }

            }

            // Labels are applied last, after the data and formatter are in place.
            ChartHelper.applyLabels(lineChart, axisLabels)


        }
    }

    /**
     * Writes the label, a colon and the no-data string into the three readout views.
     */
    private fun setMonthSelectedType(
        tvMonthSoftTime: TextView?,
        tvTarget: TextView?,
        tvActuality: TextView?,
        tvDiffCount: TextView?
    ) {
        tvTarget?.text =
            getString(R.string.goal) + ":" + getString(R.string.data_none)
        tvActuality?.text =
            getString(R.string.actual) + ":" + getString(R.string.data_none)
        tvDiffCount?.text =
            getString(R.string.disparity) + ":" + getString(R.string.data_none)
    }

    private fun setSelectedMonthData(
        type: Int,
        `datum`: NavigatorItem,
        mTvMonth: TextView?,
        mTvSoftTime: TextView?,
        mLeadingMon: TextView?,
        mFlatMon: TextView?,
        mBackwardMon: TextView?,
        mCurChart: LineChart
    ) {
        // type indexes the list directly, so both chips need entries at 0 and 1.
        val num = datum.mNavigatorMoonItem[type]
        // Both chips are first reset to the plain stroke and text colour, and then the chip
        // matching type is restyled as selected. A type other than 0 or 1 leaves both chips plain
        // and the chart unchanged.
        mTvMonth?.background = ContextCompat.getDrawable(mContext, R.drawable.shape_edit_8_stroke)
        mTvMonth?.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    mContext,
                    R.color.text_color
                )
            )
        )
        mTvSoftTime?.background = ContextCompat.getDrawable(mContext, R.drawable.shape_edit_8_stroke)
        mTvSoftTime?.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    mContext,
                    R.color.text_color
                )
            )
        )

        // These counts come from the entry for the selected type, separate from the card's own
        // counts bound earlier.
        mLeadingMon?.text = num.mLeadingNum.toString()
        mFlatMon?.text = num.mFlatNum.toString()
        mBackwardMon?.text = num.mBackWard.toString()
        when (type) {
            0 -> {
                mTvMonth?.background =
                    ContextCompat.getDrawable(mContext, R.drawable.shape_nav_8_stroke_selected)
                mTvMonth?.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mContext,
                            R.color.light_blue_tv_color
                        )
                    )
                )
                updateLineChartData(mCurChart, num)
            }
            1 -> {
                mTvSoftTime?.background =
                    ContextCompat.getDrawable(mContext, R.drawable.shape_nav_8_stroke_selected)
                mTvSoftTime?.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mContext,
                            R.color.light_blue_tv_color
                        )
                    )
                )
                updateLineChartData(mCurChart, num)

            }
        }
    }

    private fun showData() {
        lifecycleScope.launch {
            // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            val navigatorData = NavigatorData.getNavigatorData()
            dataList = navigatorData.toMutableList()
            renderAdapter {
                // Items are cleared and the loading status is shown. The empty layout is mapped
                // before any later call can set the empty status.
                clearAllItems()

                // 状态1对应空数据布局
                setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_LOADING)
                dslAdapterStatusItem.itemStateLayoutMap[DslAdapterStatusItem.ADAPTER_STATUS_EMPTY] = R.layout.navigator_empty_layout
                // The result is decided in a posted runnable, so the loading status is applied
                // before it is replaced.
                dslViewHolder.post {
                    renderAdapter {
                        setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_NONE)
                        // An empty list shows the empty layout. Otherwise one item per entry is
                        // added and load-more is turned off.
                        if (dataList.isEmpty()) {
                            dslAdapter.setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_EMPTY)

                        } else {
                            findData(dataList)
                            setLoadMoreEnable(false)
                        }
                    }
                }
            }

        }



    }

    /**
     * Builds the target and actual series from the NavigatorMoonItem, replaces the chart data,
     * hides the legend, highlights a point and redraws.
     */
    private fun updateLineChartData(mCurChart: LineChart, data: NavigatorMoonItem) {

        //Target
        val targetLineDataSet = LineDataSet(data.mTarget, getString(R.string.goal))

        // Both series share the same width, circles, curve mode and hidden values, and differ only
        // in colour and label.
        targetLineDataSet.apply {
            setColor(ContextCompat.getColor(mContext, R.color.orange))
            setCircleColor(ContextCompat.getColor(mContext, R.color.orange))
            setHighLightColor(ContextCompat.getColor(mContext, R.color.orange))
            setLineWidth(3f)
            setCircleRadius(2f)
            setDrawValues(false)
            setDrawCircles(true)
            setHighlightLineWidth(4f)
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
        }


        //Actual
        val actualLineDataSet = LineDataSet(data.mActual, getString(R.string.actual))
        actualLineDataSet.apply {
            setColor(ContextCompat.getColor(mContext, R.color.green))
            setCircleColor(ContextCompat.getColor(mContext, R.color.green))
            setHighLightColor(ContextCompat.getColor(mContext, R.color.green))
            setLineWidth(3f)
            setCircleRadius(2f)
            setDrawValues(false)
            setDrawCircles(true)
            setHighlightLineWidth(4f)
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
        }

        // Target is data set 0 and actual is data set 1. ChartSelectionListener reads the series
        // by these indexes, so the order matters.
        val lineData = LineData(
            targetLineDataSet, actualLineDataSet
        )


        mCurChart.data = lineData
        mCurChart.legend.setEnabled(false)

        // Keeps the x of the last target entry whose y is above 0. For y values
        // 5, 0, 3 that is the third entry. If none qualify, the value stays 0.
        var mTargetCount = 0f

        data.mTarget.forEach {
            if (it.y > 0) {
                mTargetCount = it.x
            }
        }
        // Highlights that x in the target series. With the library's default this also calls the
        // selection listener, which fills the readout for that point.
        mCurChart.highlightValue(mTargetCount, 0)

        // Redraws the chart with the new data and highlight.
        mCurChart.invalidate()
    }


    /**
     * 格式化月日
     * @param dateStr 月日字符串，长度为5时前两位为月、后两位为日
     * @return 拼接月、日文字后的字符串，长度不为5时原样返回
     */
    fun formatMonthDay(dateStr: String): String {
        // For "03-15", month is "03" and day is "15". The character at index 2 is skipped whatever
        // it is.
        if (dateStr.length == 5) {
            val month = dateStr.substring(0, 2)
            val day = dateStr.substring(3, 5)
            return month + getString(R.string.month) + day + getString(R.string.day)
        }
        return dateStr
    }

}
