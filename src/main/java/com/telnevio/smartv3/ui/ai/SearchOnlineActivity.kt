/*
 * Shows one checkbox that reads and writes the developer-preferences flag SUPPORT_NETWORK_CHAT,
 * under the chat settings title.
 */
package com.telnevio.smartv3.ui.ai

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

class SearchOnlineActivity : BaseActivity() {

    override fun init(bundle: Bundle?) {
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.chat_settings)
        findViewById<AppCompatCheckBox>(R.id.check_search_online).apply {
            // Falls back to false when the key was never stored, so the box starts unchecked.
            val accessible = SpStore.getDeveloperSp().getBoolean("SUPPORT_NETWORK_CHAT", false)
            isChecked = accessible
            // Attached after isChecked is set, so loading the stored value does not write it back;
            // each toggle is stored at once.
            setOnCheckedChangeListener { _, isChecked ->
                SpStore.getDeveloperSp().put("SUPPORT_NETWORK_CHAT", isChecked)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_search_online
    }

    fun onTitleLeftClick(view: View) = finish()

    fun onItemClick(view: View) {
    }
}
