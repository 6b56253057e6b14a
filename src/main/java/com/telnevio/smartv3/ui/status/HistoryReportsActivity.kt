/*
 * Reads every stored report once in initView and reverses the list. Each report becomes one
 * TodayData row: its times, its lines joined one per line, and its abnormal count. The rows go to
 * a TodayDataAdapter on the same layout the report-generation screen uses.
 */
package com.telnevio.smartv3.ui.status

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.TodayData
import com.telnevio.smartv3.util.HeathReportsUtils

/** The stored health reports, newest first: each one's time, its lines and its count of abnormal lines. */
class HistoryReportsActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_heath_reports

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.heath_reports_history_btn)
        // asReversed gives a reversed view without copying. Report lines ("A", "1") and ("B", "2")
        // become the content "A: 1\nB: 2".
        val reports = HeathReportsUtils.getHealthyReport().asReversed().map { report ->
            TodayData(
                report.mTime, report.mLocalTime,
                HeathReportsUtils.buildTodayDataFromReport(report).joinToString("\n") { "${it.title}: ${it.content}" },
                getString(R.string.heath_reports_abnormal, report.mAbnormalNumber)
            )
        }
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@HistoryReportsActivity)
            // The list is fixed at open; a report added later shows only when the screen is opened
            // again.
            adapter = TodayDataAdapter().apply { setData(reports) }
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
