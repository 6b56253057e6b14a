/*
 * Runs a blood-glucose measurement on a BLE-connected device and shows its progress and outcome.
 * Opening the view sends a type-0 measurement request and arms an 8-minute timeout. The registered
 * BLE callback collects state-1 packets. State 2 ends the run and hands the packets to analysis,
 * while state 3 or the timeout shows a failure popup whose retry starts over. Analysis decodes
 * each packet into PPG samples and submits them through BGEMManager. A returned measurement id is
 * queried again 20 seconds later. A background thread writes the same data to JSON and CSV files.
 */
package com.telnevio.smartv3.ui.status.bg

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.BGEMManager
import com.telnevio.smartv3.model.BGEMMeasurementData
import com.telnevio.smartv3.model.BGEMPpg
import com.telnevio.smartv3.model.BGEMRangeAnalysis
import com.telnevio.smartv3.model.BGEMResponse
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMeasurement
import com.valrevia.smable3.entity.BleMeasurementPPG
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

//血糖测量界面
class BloodGlucoseMeasurementActivity : BaseActivity() {

    /**
     * Views are resolved on first access, so they rely on the layout from layoutId already being
     * set.
     */
    private val llMeasurement: ViewGroup by lazy f@{ findViewById(R.id.ll_measurement) }
    private val ivIcMeasurement: ImageView by lazy f@{ findViewById(R.id.iv_ic_measurement) }
    private val tvValue: PFMedium by lazy f@{ findViewById(R.id.tv_value) }
    private val tvUnit: TextView by lazy f@{ findViewById(R.id.tv_unit) }
    private val tvInfo: TextView by lazy f@{ findViewById(R.id.tv_info) }
    private val btnBottom: View by lazy f@{ findViewById(R.id.btn_bottom) }

    override fun init(bundle: Bundle?) {
        // The callback stays registered for the activity's lifetime and is removed only in
        // onDestroy.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initEvent(): Boolean = true

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_bg)
        llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bg)
        tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bg))
        tvUnit.setText(R.string.percent)
        // Measuring begins as soon as the view is set up, with no user action.
        measurementStart()
    }

    override fun layoutId(): Int = R.layout.activity_blood_glucose_measurement
    /**
     * Collects start, end, flags and PPG data for one run and is reused across retries; its fields
     * are overwritten on each run.
     */
    private val mBGEMRangeAnalysis = BGEMRangeAnalysis()
    /**
     * Holds the raw state-1 packets of the current run and is cleared at each start.
     */
    private val mMeasurementList: MutableList<BleMeasurement> = mutableListOf()
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onMeasurementUpdate(measurement: BleMeasurement) {
            // Only type 0 is handled, the same type the start request sends.
            if (measurement.mType != 0) return
            when (measurement.mState) {
                1 -> {
                    // Progress is taken before the packet is added and assumes 300 packets per
                    // run: 150 collected shows 50, and 300 or more is capped at 100.
                    val progress = (mMeasurementList.size / 300f * 100).toInt()
                    tvValue.text = "${if (progress < 100) progress else 100}"
                    mMeasurementList.add(measurement)
                }

                2 -> {
                    measurementEnd()
                    analysis()
                }

                3 -> {
                    AppLogger.e("measurement failed")
                    showMeasureFailedPopup()
                }
            }
        }
    }

    /**
     * A no-argument Handler, bound to the looper of the thread that constructs the activity, so
     * its timeout check runs there.
     */
    private val mTimeoutHandler = Handler()

    private fun measurementStart() {
        mBGEMRangeAnalysis.start = DateFormats.dateTime().format(System.currentTimeMillis())

        // Packets from an earlier or failed run are dropped so a retry starts empty.
        mMeasurementList.clear()
        (ivIcMeasurement.drawable as? GifDrawable)?.start()
        tvInfo.setText(R.string.measuring)
        tvValue.setText(R.string.data_none)
        BleConnector.sendObject(BleKey.MEASUREMENT, BleKeyFlag.UPDATE, BleMeasurement(0, 0))
        btnBottom.isInvisible = true
        // Each call posts a fresh 8-minute check. It fires the failure popup only if the label
        // still shows measuring; pending checks are removed in onDestroy.
        mTimeoutHandler.postDelayed({
            try {
                if (isMeasuring()) {
                    AppLogger.i("measure timeout detect")
                    showMeasureFailedPopup()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, TimeUnit.MINUTES.toMillis(8))
    }

    private fun measurementEnd() {
        tvInfo.setText(R.string.measured)
        // The value is forced to 100 because the live progress can stop below 100 when fewer than
        // 300 packets arrive.
        tvValue.text = "100"
        (ivIcMeasurement.drawable as? GifDrawable)?.stop()
        btnBottom.isInvisible = false

        mBGEMRangeAnalysis.end = DateFormats.dateTime().format(System.currentTimeMillis())
    }

    private var mLoadingPopup: LoadPopup? = null
    private fun showLoading() {
        // The popup is created once and reused for later analyses.
        if (mLoadingPopup == null) mLoadingPopup = LoadPopup(mContext)
        mLoadingPopup?.showOnContent()
    }

    /**
     * The measuring state is read from the label text. measurementEnd and showMeasureFailedPopup
     * end it by changing that text, which is what stops the timeout from firing.
     */
    private fun isMeasuring() = tvInfo.text.toString() == getString(R.string.measuring)

    fun dismissLoading() {
        mLoadingPopup?.dismiss()
    }

    /**
     * Used by the callback's state 3, the timeout, analysis errors and an empty measurement id.
     */
    internal fun showMeasureFailedPopup() {
        tvInfo.setText(R.string.measure_failed)
        MessagePopup(this).apply {
            setTitleRes(R.string.measure_failed)
            setContentRes(R.string.measurement_tip)
            cancelOnTouchOutside = false
            // Cancel closes the screen; retry reruns measurementStart, which clears the packets
            // and arms a new timeout.
            setPositiveButton(R.string.cancel) { finish(); true }
            setNegativeButton(R.string.measure_retry) { measurementStart(); true }
            showOnContent()
        }
        // measurementEnd stops the animation, shows the bottom button and records the end time. It
        // also overwrites the label with measured and the value with 100, which the next two lines
        // reset.
        measurementEnd()
        tvInfo.setText(R.string.measure_failed)
        tvValue.setText(R.string.data_none)
    }


    private fun analysis() {
        showLoading()
        try {
            // These two fields are fixed for every request: fasting is always true and nBit is
            // always 16.
            mBGEMRangeAnalysis.fasting = true
            mBGEMRangeAnalysis.nBit = 16
            mBGEMRangeAnalysis.ppgData = mMeasurementList.map { bleMeasurement: BleMeasurement ->
                // decode the raw packet into PPG samples
                val bleMeasurementPPG = BleMeasurementPPG::class.java.newInstance().also {
                    // Each packet's full byte range is copied into a new decoder instance before
                    // decode fills mPpgData.
                    it.mBytes = bleMeasurement.mPacket.copyOfRange(0, bleMeasurement.mPacket.size)
                    it.decode()
                }
                // Each sample set is tagged with the packet's time as hour:minute:second, without
                // milliseconds.
                BGEMPpg(
                    bleMeasurementPPG.mPpgData.toTypedArray(),
                    String.format(
                        "%02d:%02d:%02d",
                        bleMeasurement.mHour,
                        bleMeasurement.mMinute,
                        bleMeasurement.mSecond
                    )
                )
            }.toTypedArray()
            BGEMManager.analyze(
                mBGEMRangeAnalysis,
                object : ResponseHandler<BGEMResponse<BGEMMeasurementData>> {
                    override fun handleResponse(result: BGEMResponse<BGEMMeasurementData>?) {
                        val measurement_id: String? = result?.data?.measurement_id
                        // A null result, null data or an empty id all lead to the failure branch.
                        if (!TextUtils.isEmpty(measurement_id)) {
                            AppLogger.i("measurementById handleResponse -> The measurement is complete and the results are waiting")
                            // The id is queried 20 seconds later; the result is handled by
                            // MeasurementByIdCallback, given this activity.
                            Handler().postDelayed(
                                {
                                    BGEMManager.getMeasurementById(
                                        measurement_id!!,
                                        MeasurementByIdCallback(this@BloodGlucoseMeasurementActivity)
                                    )
                                },
                                TimeUnit.SECONDS.toMillis(20)
                            )
                        } else {
                            // The loading popup is dismissed only on the failure paths here.
                            dismissLoading()
                            showMeasureFailedPopup()
                        }
                    }

                    override fun handleError(error: String) {
                        AppLogger.i("analysis handleError -> $error")
                        dismissLoading()
                        showMeasureFailedPopup()
                        ToastUtils.showLong(error)
                    }
                })

            // The packets are snapshotted so a retry that clears mMeasurementList cannot change
            // what the thread writes.
            val packets = mMeasurementList.toList()
            thread {
                // The file name comes from the current date-time; the CSV uses the same base name
                // with a .csv extension.
                val fileName = "${DateFormats.dateTime().format(Date())}.json"
                // The JSON is the full analysis object, including the decoded PPG data set above.
                val json = Gson().toJson(mBGEMRangeAnalysis)
                val file = DialFileHelper.getFile(SdkBootstrap, fileName)
                file.appendText(json)

                packets.forEach { bleMeasurement: BleMeasurement ->
                    var text =
                        "${
                            String.format(
                                "%02d:%02d:%02d:%03d",
                                bleMeasurement.mHour,
                                bleMeasurement.mMinute,
                                bleMeasurement.mSecond,
                                bleMeasurement.mMillisecond
                            )
                        }"
                    // Each CSV row is the packet time with milliseconds, then its decoded PPG
                    // values, comma-separated.
                    text += ",${
                        BleMeasurementPPG::class.java.newInstance().also {
                            it.mBytes = bleMeasurement.mPacket.copyOfRange(0, bleMeasurement.mPacket.size)
                            it.decode()
                        }.mPpgData.joinToString(",")
                    }"
                    text += "\n"
                    // The file is looked up again for every packet and each row is appended to it.
                    DialFileHelper.getFile(SdkBootstrap, fileName.replace(".json", ".csv"))
                        .appendText(text)
                }
            }
        } catch (e: Exception) {
            // Any exception while building or sending the request is only printed here.
            e.printStackTrace()
        }
    }

    fun onTitleLeftClick(view: View) = finish()
    fun onBottomClick(view: View) = finish()
    override fun onDestroy() {
        super.onDestroy()
        // Pending timeout checks are removed so none fires after the activity is gone.
        mTimeoutHandler.removeCallbacksAndMessages(null)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Sends the type-0 measurement with state 2 when the screen closes, whether or not the run
        // finished.
        BleConnector.sendObject(BleKey.MEASUREMENT, BleKeyFlag.UPDATE, BleMeasurement(0, 2))
    }

}
