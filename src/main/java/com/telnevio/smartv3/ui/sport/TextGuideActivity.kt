/*
 * Shows a static text guide screen whose title is set to the cadence string.
 */
package com.telnevio.smartv3.ui.sport

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

class TextGuideActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_guide_text

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.cadence)
    }

    /**
     * Closes the guide and goes back to the previous screen.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

}
