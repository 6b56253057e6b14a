/*
 * Shows one ECG measurement in detail: initView sets the title and wires three buttons, of which
 * only the landscape button acts, opening EleDetailsLandscapeActivity with no extras, so that
 * screen gets no data about the record from here.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.PFMedium

/**
 * 心电详情页面
 */
class ElectrocardiogramDetailsActivity : BaseActivity() {
    private val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }

    /**
     * Views are resolved lazily on first use and then cached.
     */
    private val mEditEleSymptom by lazy { findViewById<View>(R.id.edit_ele_symptom) }
    private val mDeleteElectrocardiogram by lazy { findViewById<View>(R.id.ele_details_delete) }
    private val mDetailsLandscape by lazy { findViewById<View>(R.id.ele_details_landscape) }

    override fun layoutId() = R.layout.activity_electrocardiogram_data_details


    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        abhTitleCenter.text = getString(R.string.electrocardiogram_measurement_details)

        mDetailsLandscape.setOnClickListener {
            startActivity(Intent(this,EleDetailsLandscapeActivity::class.java))
        }

        mEditEleSymptom.setOnClickListener {
            //编辑心电症状

        }

        mDeleteElectrocardiogram.setOnClickListener {
            //删除心电
        }
    }

    /**
     * Left title action: finishing returns to the previous screen on the back stack.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

}
