package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.UploadDownloadInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * The firmware upgrade screen: the current and the offered version, the step of a multi-file
 * upgrade, a tip, the update notes and the progress button (its click is the subclass's
 * onBottomClick). While mStarted is set, leaving is refused. Subclasses run the transfer; this base
 * reports downloads and the result to the server and brings the watch link back when the screen
 * closes.
 */
abstract class BaseFirmwareUpgradeActivity : BaseActivity() {

    val progressButton: ProgressButton by lazy { findViewById(R.id.progress_button) }
    val tvStep: TextView by lazy { findViewById(R.id.tv_step) }
    val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    val tvLatest: TextView by lazy { findViewById(R.id.tv_latest) }
    val tvCurrent: TextView by lazy { findViewById(R.id.tv_current) }
    val tvUpdateDesc: TextView by lazy { findViewById(R.id.tv_update_Desc) }
    val tvTopTip: TextView? by lazy { findViewById(R.id.tv_firmware_upgrade_top_tip) }
    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }

    /** An upgrade is running: back and the title's back button are refused. */
    var mStarted = false

    /** The firmware version on the watch and the one being installed, for the OTA record. */
    var mCurrentVersion = ""
    var mTargetVersion = ""

    override fun layoutId() = R.layout.base_qcy_activity_firmware_upgrade

    override fun initView() {
        abhTitleCenter.setText(R.string.firmware_upgrade)
        progressButton.setTextResource(R.string.upgrade)
        // a new upgrade: launch() no longer keeps the link an earlier one brought back
        BleConnector.forgetPackSent()
    }

    /** Started without a tap (developer stress test): the upgrade begins by itself. */
    fun isAutoUpdate() = intent.getBooleanExtra("isAutoUpdate", false)

    /** Whether the watch link is started again when the screen closes. */
    open fun isNeedLaunch() = true

    /** Reports a finished firmware download (its URL and file name) to the server. */
    fun uploadDownloadInfo(url: String, fileName: String) {
        NetWorkUtils.post(
            UploadDownloadInfo.URL,
            mapOf("url" to url, "fileName" to fileName, "bleName" to BleCache.mBleName, "prototype" to BleCache.mPrototype),
            null as ResultCallback<Any>?,
        )
    }

    /** Reports the result of an upgrade: code "0" done, "-1" failed (with the reason). */
    fun uploadOtaRecord(code: String, reason: String = "") {
        AppLogger.log("uploadOtaRecord $code $mCurrentVersion -> $mTargetVersion $reason")
        NetWorkUtils.post(
            OTA_RECORD_URL,
            mapOf(
                "code" to code,
                "reason" to reason,
                "macAddress" to BleCache.mBleAddress.replace(":", ""),
                "bleName" to BleCache.mBleName,
                "prototype" to BleCache.mPrototype,
                "firmwareFlag" to BleCache.mFirmwareFlag,
                "currentVersion" to mCurrentVersion,
                "targetVersion" to mTargetVersion,
                "appVersion" to AppUtils.getAppVersionName().orEmpty(),
            ),
            null as ResultCallback<Any>?,
        )
    }

    /** The watch now runs [version]: kept as its firmware version until it reports again. */
    fun updateDeviceInfo(version: String) {
        BleCache.putString(BleKey.FIRMWARE_VERSION, version)
    }

    fun onTitleLeftClick(view: View) {
        onHandleBackPressed()
    }

    override fun onHandleBackPressed() {
        if (mStarted) {
            ToastUtils.showLong(R.string.upgrading_do_not_leave)
        } else {
            super.onHandleBackPressed()
        }
    }

    override fun onDestroy() {
        if (isNeedLaunch() && !BleConnector.isAvailable()) BleConnector.launch()
        super.onDestroy()
    }

    companion object {
        const val OTA_RECORD_URL = "/ota/record"
    }
}
