package com.telnevio.smartv3.ui.status

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.HeathReportsUtils

/**
 * Generates today's health report: the readings of the last hours (HeathReportsUtils.collectTodayData)
 * are stored as a report, which is shown with its count of abnormal lines. The time of the
 * measurement is kept (HEATH_REPORTS_MEASUREMENT_TIME): the next report may come 12 hours later.
 */
class HeathReportsGenerateActivity : BaseActivity() {

    private val adapter = TodayDataAdapter()

    override fun layoutId() = R.layout.activity_heath_reports

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.heath_reports_generate)
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@HeathReportsGenerateActivity)
            adapter = this@HeathReportsGenerateActivity.adapter
        }
        HeathReportsUtils.saveHealthyReport(HeathReportsUtils.collectTodayData()) { id ->
            if (id <= 0L) return@saveHealthyReport
            SpStore.getDefaultSp().put("HEATH_REPORTS_MEASUREMENT_TIME", System.currentTimeMillis())
            val report = HeathReportsUtils.loadHealthyReport(id)
            findViewById<TextView>(R.id.tv_summary).text =
                "${report.mLocalTime}\n${getString(R.string.heath_reports_abnormal, report.mAbnormalNumber)}"
            adapter.setData(HeathReportsUtils.buildTodayDataFromReport(report))
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
