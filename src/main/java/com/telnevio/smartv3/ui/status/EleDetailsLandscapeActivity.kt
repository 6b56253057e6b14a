/*
 * Shows the electrocardiogram details in landscape and puts the measurement title string in the
 * header; the BaseActivity hooks supply the layout and set the text.
 */
package com.telnevio.smartv3.ui.status

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.PFMedium

class EleDetailsLandscapeActivity : BaseActivity() {

    /**
     * Looked up lazily, so it must first be read only after the layout is inflated, as initView
     * does.
     */
    private val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }

    override fun layoutId(): Int {
        return R.layout.activity_electrocardiogram_details_landscape
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        abhTitleCenter.text = getString(R.string.electrocardiogram_measurement_title)
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    fun onTitleLeftClick(view: View) = finish()

    fun onTitleRightClick(view: View) {
    }
}
