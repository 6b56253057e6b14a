package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.DfuProgress
import com.valrevia.smable3.component.BleConnector

/**
 * The repair screen: the package being put back on the watch (name and size), a ring with the
 * transfer's progress and a tip line that says what happens (and takes the retry tap). The
 * subclass runs the transfer; mStarted tells that one is running.
 */
abstract class BaseFirmwareRepairActivity : BaseActivity() {

    val tvName: TextView by lazy { findViewById(R.id.tv_name) }
    val tvSize: TextView by lazy { findViewById(R.id.tv_size) }
    val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    val dfuProgress: DfuProgress by lazy { findViewById(R.id.dfu_progress) }

    var mStarted = false

    override fun layoutId() = R.layout.activity_firmware_repair

    override fun initView() {
        dfuProgress.progress = 0f
    }

    /** Whether the watch link is started again when the screen closes. */
    open fun isNeedLaunch() = true

    fun onTitleLeftClick(view: View) {
        onHandleBackPressed()
    }

    override fun onDestroy() {
        if (isNeedLaunch() && !BleConnector.isAvailable()) BleConnector.launch()
        super.onDestroy()
    }
}
