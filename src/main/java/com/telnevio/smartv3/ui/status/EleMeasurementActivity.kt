/*
 * Electrocardiogram measurement screen that supplies its layout through layoutId and writes the
 * measurement title string into the header in initView.
 */
package com.telnevio.smartv3.ui.status

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.PFMedium

class EleMeasurementActivity : BaseActivity() {

    /**
     * Found by id on first read, which happens in initView; reading it before the layout is
     * inflated would yield null.
     */
    private val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }

    override fun layoutId(): Int {
        return R.layout.activity_electrocardiogram_measurement
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        abhTitleCenter.text = getString(R.string.electrocardiogram_measurement_title)
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    /**
     * The header's left action finishes the activity.
     */
    fun onTitleLeftClick(view: View) = finish()

    fun onTitleRightClick(view: View) {
    }
}
