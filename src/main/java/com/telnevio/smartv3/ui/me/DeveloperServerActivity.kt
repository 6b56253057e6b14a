package com.telnevio.smartv3.ui.me

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ApiUrls
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * The developers' server choice, the hidden test function of the region screen: the test servers
 * of ApiUrls. The one picked becomes the app's server, as a region does, and login follows.
 */
class DeveloperServerActivity : BaseActivity() {

    private val servers = listOf(ApiUrls.DEV_URL, ApiUrls.CESHI_URL, ApiUrls.LAN_URL_88, ApiUrls.LAN_URL_240)

    override fun layoutId() = R.layout.activity_developer_server

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.open_test_function)
        findViewById<View>(R.id.abh_title_left).setOnClickListener { finish() }
        findViewById<ListView>(R.id.list_view).apply {
            adapter = ArrayAdapter(this@DeveloperServerActivity, android.R.layout.simple_list_item_1, servers)
            setOnItemClickListener { _, _, position, _ -> choose(servers[position]) }
        }
    }

    private fun choose(url: String) {
        SpStore.userSp.put("API_BASE_URL", url)
        SpStore.userSp.put("SERVER_NAME", Uri.parse(url).host)
        SpStore.userSp.put("IS_SELECT_LOGIN", true)
        AndroidVersionConfig.startLogin(this)
        finish()
    }
}
