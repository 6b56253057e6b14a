package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/** The developer screens, opened from About with its hidden code: one row each. */
class DeveloperActivity : BaseActivity() {

    private val screens: List<Class<out Activity>> = listOf(
        DeveloperServerActivity::class.java,
        DeveloperTemperatureValueStartActivity::class.java,
        DeveloperShowRealtimeMapAndLocationActivity::class.java,
    )

    override fun layoutId() = R.layout.activity_developer

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.developer)
        findViewById<View>(R.id.abh_title_left).setOnClickListener { finish() }
        findViewById<ListView>(R.id.list_view).apply {
            adapter = ArrayAdapter(this@DeveloperActivity, android.R.layout.simple_list_item_1,
                screens.map { it.simpleName.removePrefix("Developer").removeSuffix("Activity") })
            setOnItemClickListener { _, _, position, _ ->
                startActivity(Intent(this@DeveloperActivity, screens[position]))
            }
        }
    }
}
