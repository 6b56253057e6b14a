package com.telnevio.smartv3.ui.status.item

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mltcode.paycertificationapi.EventTag
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusItemTodayHealthDataBinding
import com.telnevio.smartv3.ui.status.TodayDataAdapter
import com.telnevio.smartv3.util.HeathReportsUtils

/**
 * The status card of today's health data (HeathReportsUtils.collectTodayData); CofitStatusFragment
 * shows it where AI reports are on (AndroidVersionConfig.isAiReportSupported and isReportEnabled). A tap on the card
 * asks for the AI health report (HeathReportsUtils.checkAuthorizeAndRun in the report style: the
 * report screen, its history, or the authorisation or purchase first). New records refresh it.
 */
class TodayHealthDataItem : BaseDslItem() {

    private lateinit var binding: StatusItemTodayHealthDataBinding
    private val adapter = TodayDataAdapter()

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_today_health_data

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusItemTodayHealthDataBinding.bind(itemHolder.itemView)
        binding.statusItemTodayHealthData.layoutManager = LinearLayoutManager(itemHolder.context)
        binding.statusItemTodayHealthData.adapter = adapter
        binding.todayHealthTitleLayout.setOnClickListener { view ->
            (view.context as? Activity)?.let { HeathReportsUtils.checkAuthorizeAndRun(it, {}, HeathReportsUtils.getReportStyle()) }
        }
    }

    override fun initView() {
        adapter.setData(HeathReportsUtils.collectTodayData())
    }

    @EventTag(tag = "heart_rate_change")
    fun onHeartRateChange() = initView()

    @EventTag(tag = "blood_pressure_change")
    fun onBloodPressureChange() = initView()

    @EventTag(tag = "blood_oxygen_change")
    fun onBloodOxygenChange() = initView()

    @EventTag(tag = "sleep_change")
    fun onSleepChange() = initView()

    @EventTag(tag = "pressure_change")
    fun onPressureChange() = initView()

    @EventTag(tag = "bloodglucose_change")
    fun onBloodGlucoseChange() = initView()

    @EventTag(tag = "workout_change")
    fun onWorkoutChange() = initView()
}
