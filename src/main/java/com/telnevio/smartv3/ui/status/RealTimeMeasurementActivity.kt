/*
 * Runs one live measurement of a chosen type on a BLE watch and shows its progress and result.
 * initView styles the screen for mCurMeasureType, then measurementStart sends a start object over
 * BleConnector and arms a timeout. Results come back either through mBleHandleCallback or through
 * the tagged *_change event methods, which read the newest stored row from a DAO. Both paths end
 * in measurementEnd plus a popup. The text in tvInfo doubles as the measuring state, and mHandler
 * carries the timeout and completion runnables that every exit path must cancel. onDestroy
 * unregisters the callback and sends the matching stop object.
 */
package com.telnevio.smartv3.ui.status

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.convertTemperature
import com.android.mltcode.paycertificationapi.toTemperatureUnit
import com.android.mltcode.paycertificationapi.track
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.toDisplayText
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RealTimeMeasurementActivity : BaseActivity() {

    /**
     * Values arrive through mArg1 and select the when branches below. Any other value falls to the
     * no-argument BleRealTimeMeasurement() in measurementStart and onDestroy, and initView leaves
     * the default layout untouched.
     */
    companion object {
        const val TYPE_HEARTRATE = 0
        const val TYPE_BLOOD_PRESSURE = 1
        const val TYPE_BLOOD_OXYGEN = 2
        const val TYPE_PRESSURE = 3
        const val TYPE_TEMPERATURE = 4
        const val TYPE_HRV = 5
    }

    /**
     * These views are resolved lazily on first access, so they must not be touched before the
     * layout from layoutId() has been set.
     */
    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    private val llMeasurement by lazy { findViewById<ViewGroup>(R.id.ll_measurement) }
    private val ivIcMeasurement by lazy { findViewById<ImageView>(R.id.iv_ic_measurement) }
    private val tvValue by lazy { findViewById<PFMedium>(R.id.tv_value) }
    private val tvUnit by lazy { findViewById<TextView>(R.id.tv_unit) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    /**
     * The DAOs are fetched when the instance is constructed, so MyDb.mDatabase must already be
     * available by then.
     */
    private val mHeartRateDao = MyDb.mDatabase.heartRateDao()
    private val mBloodPressureDao = MyDb.mDatabase.bloodPressureDao()
    private val mBloodOxygenDao = MyDb.mDatabase.bloodOxygenDao()
    private val mTemperatureDao = MyDb.mDatabase.temperatureDao()
    private val mPressureDao = MyDb.mDatabase.pressureDao()
    private val mHrvDao = MyDb.mDatabase.hrvDao()

    private var mCurMeasureType = 0
    private var mStartTime = 0L
    /**
     * Only onUpdateHeartRate and onHeartRateChanged set this, so for every other type it stays 0
     * during a measurement. That makes onFinish prompt before leaving.
     */
    private var mLastBpm = 0
    var mLeavePromptPopup: MessagePopup? = null

    /**
     * There is no separate state field: a measurement counts as running exactly while tvInfo shows
     * R.string.measuring. Any code that changes tvInfo therefore also changes what isMeasuring,
     * the timeout runnable and onFinish decide.
     */
    private val isMeasuring get() = tvInfo.text.toString() == getString(R.string.measuring)
    /**
     * Guards the Rn01 completion timer so that only the first heart-rate update of a run schedules
     * it. measurementStart resets it to true.
     */
    private var flag = true
    /**
     * Cleared by onMeasurementComplete, after which device failure states in onRealTimeMeasurement
     * no longer open the failure popup.
     */
    private var isShowPopup = true
    /**
     * The timeout is 50000 ms on Rn01 and 2 × 60000 = 120000 ms on other devices.
     */
    private val MAX_TIME_OUT = if (DeviceStatus.isRn01()) 50000L else 2 * 60000L
    private val MEASUREMENT_COMPLETE_TIME = 40000L
    /**
     * Created on the thread that constructs the activity, so the posted runnables run on that
     * thread and may touch views.
     */
    private val mHandler = Handler()
    /**
     * This does nothing if the run has already ended. A failure or result changes tvInfo, so a
     * late post is harmless.
     */
    private val mTimeoutDetectRunnable = Runnable {
        if (isMeasuring) {
            AppLogger.info("measure timeout detect")
            showMeasureFailedPopup()
        }
    }

    /**
     * Scheduled only on Rn01, 40000 ms after the first heart-rate update, because
     * onHeartRateChanged ignores that device.
     */
    private val mMeasurementCompleteRunnable =  Runnable {
        AppLogger.info("measure MeasurementComplete")
        onMeasurementComplete()
    }
    /**
     * Registered in init and removed in onDestroy. It is invoked for every connected activity's
     * traffic, so each branch filters on the current type or state.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onUpdateHeartRate(heartRate: BleHeartRate) {
            if (mCurMeasureType == TYPE_HEARTRATE) {
                mLastBpm = heartRate.mBpm
                tvValue.text = mLastBpm.toDisplayText()
                // Each reading pushes the deadline out. A run therefore times out only after
                // MAX_TIME_OUT with no heart-rate update, for example 50 s of silence on Rn01.
                mHandler.removeCallbacks(mTimeoutDetectRunnable)
                mHandler.postDelayed(mTimeoutDetectRunnable, MAX_TIME_OUT)
                btnBottom.visibility = View.VISIBLE
                track("heart_rate_change")
                if (flag && DeviceStatus.isRn01()) {
                    flag = false
                    mHandler.postDelayed(mMeasurementCompleteRunnable, MEASUREMENT_COMPLETE_TIME)
                }

            }
        }

        // Dispatches on the device-reported mState. A value of 1 counts as failure, but only once
        // at least 1000 ms have passed since mStartTime, so a report arriving within the first
        // second after the start command is ignored. A value of 0 triggers a read of the first
        // enabled switch, checked in a fixed order. A value of 3 shows the not-wearing toast and
        // fails the run. Other values are only logged.
        @SuppressLint("StringFormatMatches")
        override fun onRealTimeMeasurement(realMeasurement: BleRealTimeMeasurement) {
            AppLogger.debug("measurement mState" + realMeasurement.mState)
            if (realMeasurement.mState == 1) {

                if (System.currentTimeMillis() - mStartTime >= 1000) {
                    AppLogger.debug("measurement failed")
                    if (isShowPopup)
                        showMeasureFailedPopup()
                }

            } else if (realMeasurement.mState == 0) {
                // Read back the data of the measurement that is switched on
                if (realMeasurement.mHRSwitch == 1) {
                    // Each else-if stops at the first switch set to 1, so only one read is
                    // requested even if the device reports several switches on.
                    BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)

                } else if (realMeasurement.mBPSwitch == 1) {
                    BleConnector.sendData(BleKey.BLOOD_PRESSURE, BleKeyFlag.READ)

                } else if (realMeasurement.mBOSwitch == 1) {
                    BleConnector.sendData(BleKey.BLOOD_OXYGEN, BleKeyFlag.READ)

                } else if (realMeasurement.mTemperature == 1) {
                    BleConnector.sendData(BleKey.TEMPERATURE, BleKeyFlag.READ)

                } else if (realMeasurement.mStressSwitch == 1) {
                    BleConnector.sendData(BleKey.PRESSURE, BleKeyFlag.READ)

                } else if (realMeasurement.mHrvSwitch == 1) {
                    BleConnector.sendData(BleKey.HRV, BleKeyFlag.READ)

                }

            } else if (realMeasurement.mState == 3) {
                ToastUtils.showLong(R.string.not_wearing_tip)
                if (isShowPopup)
                    showMeasureFailedPopup()
            }
        }
    }



    /**
     * Shared teardown for every end of a run. It stops the GIF animation if the icon is one,
     * re-shows the bottom button, and cancels both pending runnables so neither fires into a
     * finished run.
     */
    private fun measurementEnd() {
        val drawable = ivIcMeasurement.drawable
        if (drawable is GifDrawable) {
            drawable.stop()
        }
        btnBottom.visibility = View.VISIBLE
        mHandler.removeCallbacks(mTimeoutDetectRunnable)
        mHandler.removeCallbacks(mMeasurementCompleteRunnable)
    }

    /**
     * Begins or restarts a run. It clears the previous bpm, restarts the GIF, and resets the Rn01
     * completion guard. Setting tvInfo to measuring is what makes isMeasuring true.
     */
    private fun measurementStart() {
        mLastBpm = 0
        val drawable = ivIcMeasurement.drawable
        if (drawable is GifDrawable) {
            drawable.start()
        }
        mHandler.removeCallbacks(mMeasurementCompleteRunnable)
        flag = true
        tvInfo.setText(R.string.measuring)
        tvValue.setText(R.string.data_none)
        val realMeasurement: BleRealTimeMeasurement
        // Exactly one of the first six arguments is 1, and its position depends on the type. The
        // last argument is 2 here and 1 in onDestroy and sendHeartRate, so keep those tables in
        // step when adding a type.
        when (mCurMeasureType) {
            TYPE_HEARTRATE -> {
                realMeasurement = BleRealTimeMeasurement(1, 0, 0, 0, 0, 0,2)
            }
            TYPE_BLOOD_PRESSURE -> {
                realMeasurement = BleRealTimeMeasurement(0, 0, 1, 0, 0, 0,2)
            }
            TYPE_BLOOD_OXYGEN -> {
                realMeasurement = BleRealTimeMeasurement(0, 1, 0, 0, 0, 0, 2)
            }
            TYPE_PRESSURE -> {
                realMeasurement = BleRealTimeMeasurement(0, 0, 0, 1, 0, 0, 2)
            }
            TYPE_TEMPERATURE -> {
                realMeasurement = BleRealTimeMeasurement(0, 0, 0, 0, 1, 0, 2)
            }
            TYPE_HRV -> {
                realMeasurement = BleRealTimeMeasurement(0, 0, 0, 0, 0, 1, 2)
            }
            else -> {
                realMeasurement = BleRealTimeMeasurement()
            }
        }
        // The start time is reset immediately before sending, because the 1000 ms grace check in
        // onRealTimeMeasurement measures from here.
        mStartTime = System.currentTimeMillis()
        BleConnector.sendObject(BleKey.REALTIME_MEASUREMENT, BleKeyFlag.UPDATE, realMeasurement)
        // The button stays hidden until a reading, result or failure makes it visible again.
        btnBottom.visibility = View.INVISIBLE
        mHandler.postDelayed(mTimeoutDetectRunnable, MAX_TIME_OUT)
    }

    /**
     * Handles back and title-left presses. While a run is active with no bpm yet, the user is
     * asked first. Otherwise heart rate is sent (for the device models checked there) and the
     * screen closes.
     */
    private fun onFinish() {
        if (isMeasuring && mLastBpm == 0) {
            showMeasureHintPopup()
        } else {
            sendHeartRate()
            finish()
        }
    }

    /**
     * Rn01 completion path. It marks the run measured, so isMeasuring turns false, and blocks
     * later failure popups. It does not call measurementEnd, because the runnable that invoked it
     * has already fired and the timeout remains armed but finds isMeasuring false.
     */
    private fun onMeasurementComplete() {
        tvInfo.setText(R.string.measured)
        btnBottom.visibility = View.VISIBLE
        isShowPopup = false
        val drawable = ivIcMeasurement.drawable
        if (drawable is GifDrawable) {
            drawable.stop()
        }
        sendHeartRate()
        showMeasurementCompletePopup()
    }

    /**
     * Only for Rn01 and Bc01 prototype devices. It sends the heart-rate pattern with last argument
     * 1, then requests stored heart rates after a second.
     */
    private fun sendHeartRate() {
        if (DeviceStatus.isRn01() || DeviceStatus.isBc01Prototype()) {
            val realMeasurement = BleRealTimeMeasurement(1, 0, 0, 0, 0, 0, 1)
            BleConnector.sendObject(
                BleKey.REALTIME_MEASUREMENT,
                BleKeyFlag.UPDATE,
                realMeasurement
            )
            // GlobalScope is not cancelled with the activity, so the delayed read still goes out
            // after the finish() that callers run right after this.
            GlobalScope.launch(Dispatchers.Main) {
                sendHeartRateRequest()
            }
        }
    }

    /** Asks the watch for the heart rates it stored, once it has stopped measuring. */
    private suspend fun sendHeartRateRequest() {
        delay(1000L)
        BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
    }

    /**
     * Keeps a single prompt instance. An existing one is dismissed before being re-shown while
     * isShowPopup is true, and the listeners are rebound on every call.
     */
    @SuppressLint("SetTextI18n")
    private fun showMeasureHintPopup() {
        if (mLeavePromptPopup == null) {
            mLeavePromptPopup = MessagePopup(this)
        } else if (isShowPopup) {
            mLeavePromptPopup?.dismiss()
        }
        mLeavePromptPopup?.run {
            setTitleRes(R.string.measure_hint)
            setContentRes(R.string.in_measurement)
            cancelOnTouchOutside = false
            setPositiveButton(R.string.leave) {
                finish()
                true
            }
            setNegativeButton(R.string.continue_text) {
                // A failure in the meantime changes tvInfo, so "continue" restarts a run only when
                // none is active.
                if (!isMeasuring) {
                    measurementStart()
                }
                true
            }
            showOnContent()
        }
    }

    /**
     * Created and shown at the centre only on the first call. Later calls reuse the instance and
     * just schedule another dismissal.
     */
    private var mMeasurementCompletePopup: MessagePopup? = null
    private fun showMeasurementCompletePopup() {
        if (mMeasurementCompletePopup == null) {
            mMeasurementCompletePopup =
                MessagePopup(mContext, R.layout.pop_measurement_complete).apply {
                    setTitle(getString(R.string.measured))
                    setMessage(null)
                    getNegativeView().visibility = View.GONE
                    setNegativeButton(R.string.confirm) {
                        true
                    }
                    showAtCenter(rootView)
                }
        }

        // lifecycleScope cancels this dismissal if the activity is destroyed within the 3000 ms.
        lifecycleScope.launch {
            delay(3000L)
            mMeasurementCompletePopup?.dismiss()
        }
        // A result supersedes the leave prompt, so any open one is closed.
        mLeavePromptPopup?.dismiss()
    }

    /**
     * Builds a new popup on every call. Retry restarts through measurementStart, and cancel closes
     * the activity.
     */
    @SuppressLint("SetTextI18n")
    private fun showMeasureFailedPopup() {
        // Changing tvInfo ends isMeasuring before measurementEnd runs, so any timeout already
        // queued becomes a no-op.
        tvInfo.setText(R.string.measure_failed)
        MessagePopup(this).apply {
            setTitleRes(R.string.measure_failed)
            setContentRes(R.string.measurement_tip)
            cancelOnTouchOutside = false
            setPositiveButton(R.string.cancel) {
                finish()
                true
            }
            setNegativeButton(R.string.measure_retry) {
                measurementStart()
                true
            }
            showOnContent()
        }
        tvValue.setText(R.string.data_none)
        measurementEnd()
    }

    /**
     * Registers for BLE events before initView starts a run, and takes the measurement type from
     * mArg1.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        mCurMeasureType = mArg1
    }

    override fun initEvent() = true

    /**
     * Styles the title, background, icon, colour and unit per type. The heart-rate and oxygen
     * icons are loaded by Glide with caching disabled, so the view can receive a GifDrawable that
     * measurementStart and measurementEnd start and stop. Static icons set with setImageResource
     * skip that step. The first run starts 500 ms later on lifecycleScope, so it is dropped if the
     * activity is destroyed sooner.
     */
    override fun initView() {
        when (mCurMeasureType) {
            TYPE_HEARTRATE -> {
                findViewById<TextView>(R.id.abh_title_center)
                    .setText(R.string.measure_hr)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_hr)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_hr))
                tvUnit.setText(R.string.bpm)
                Glide.with(this)
                    .load(R.raw.icon_measurement_hr)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivIcMeasurement)
            }
            TYPE_BLOOD_PRESSURE -> {
                findViewById<TextView>(R.id.abh_title_center)
                    .setText(R.string.measure_bp)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bp)
                ivIcMeasurement.setImageResource(R.drawable.icon_measurement_bp)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bp))
                tvUnit.setText(R.string.mmhg)
            }
            TYPE_BLOOD_OXYGEN -> {
                findViewById<TextView>(R.id.abh_title_center)
                    .setText(R.string.measure_bog)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bog)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bog))
                tvUnit.setText(R.string.percent)
                Glide.with(this)
                    .load(R.raw.icon_measurement_bog)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivIcMeasurement)
            }
            TYPE_PRESSURE -> {
                findViewById<TextView>(R.id.abh_title_center)
                    .setText(R.string.measure_pressure)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_pressure)
                ivIcMeasurement.setImageResource(R.drawable.icon_measurement_pressure)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bp))
                tvUnit.text=""
            }
            TYPE_TEMPERATURE -> {
                findViewById<TextView>(R.id.abh_title_center).setText(
                    if (DeviceStatus.isB10OrB11()) R.string.body_temperature_detection
                    else R.string.temp_monitoring
                )
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bp)
                ivIcMeasurement.setImageResource(if (DeviceStatus.isB10OrB11()) R.drawable.icon_skin_temperature2 else R.drawable.icon_temperature)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bp))
                // If the stored JSON is missing or parses to null, a default AppUser is used. A
                // toTemperatureUnit() result of 1 selects Fahrenheit and anything else Celsius,
                // the same test onTemperatureChanged uses.
                val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
                tvUnit.setText(
                    if ( user.unit.toTemperatureUnit() == 1) R.string.fahrenheit
                    else R.string.degree_centigrade
                )
            }
            TYPE_HRV -> {
                findViewById<TextView>(R.id.abh_title_center)
                    .setText(R.string.measure_hrv)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_hrv)
                ivIcMeasurement.setImageResource(R.drawable.icon_measurement_hrv)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bp))
                tvUnit.setText(R.string.hvr_ms)
            }
        }

        mStartTime = System.currentTimeMillis()
        lifecycleScope.launch {
            delay(500L)
            measurementStart()
        }
    }

    override fun layoutId() = R.layout.activity_realtime_measurement

    /**
     * The tagged handlers below share one pattern: end the run, mark it measured, show the result
     * popup, then display the newest stored row. If the DAO returns null, the value keeps its
     * previous text.
     */
    @EventTag(tag = "blood_oxygen_change")
    fun onBloodOxygenChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()
        val bloodOxygen = mBloodOxygenDao.getLastBloodOxygen()
        bloodOxygen?.run {
            tvValue.text = mValue.toString()
        }
    }

    @EventTag(tag = "blood_pressure_change")
    fun onBloodPressureChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()
        val bloodPressure = mBloodPressureDao.getLastBloodPressure()
        bloodPressure?.run {
            // For example, systolic 120 and diastolic 80 display as "120/80".
            tvValue.text = "$mSystolic/$mDiastolic"
        }
    }

    /**
     * Unlike onFinish, this never prompts: it always sends heart rate (on the models checked in
     * sendHeartRate) and closes.
     */
    fun onBottomClick(view: View) {
        sendHeartRate()
        finish()
    }

    /**
     * Both runnables are cancelled so neither touches views after destruction. The callback is
     * removed before the stop object is sent, so this instance no longer handles replies.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(mTimeoutDetectRunnable)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mHandler.removeCallbacks(mMeasurementCompleteRunnable)

        // Same flag positions as measurementStart for each type, but with last argument 1.
        val realMeasurement: BleRealTimeMeasurement
        when (mCurMeasureType) {
            TYPE_HEARTRATE -> {
                realMeasurement = BleRealTimeMeasurement(1, 0, 0, 0, 0, 0,1)
            }
            TYPE_BLOOD_PRESSURE -> {
                realMeasurement = BleRealTimeMeasurement(0, 0, 1, 0, 0, 0, 1)
            }
            TYPE_BLOOD_OXYGEN -> {
                realMeasurement = BleRealTimeMeasurement(0, 1, 0, 0, 0, 0, 1)
            }
            TYPE_PRESSURE -> {
                realMeasurement = BleRealTimeMeasurement(0, 0, 0, 1, 0, 0, 1)
            }
            TYPE_TEMPERATURE -> {
                realMeasurement = BleRealTimeMeasurement(0, 0, 0, 0, 1, 0, 1)
            }
            TYPE_HRV -> {
                realMeasurement = BleRealTimeMeasurement(0, 0, 0, 0, 0, 1, 1)
            }
            else -> {
                realMeasurement = BleRealTimeMeasurement()
            }
        }
        BleConnector.sendObject(BleKey.REALTIME_MEASUREMENT, BleKeyFlag.UPDATE, realMeasurement)
    }

    /**
     * Rn01 and Bc01 prototype devices are ignored here. For Rn01 the result comes instead through
     * the 40 s runnable and onMeasurementComplete.
     */
    @EventTag(tag = "heart_rate_change")
    fun onHeartRateChanged(data: Any) {
        if (DeviceStatus.isRn01() || DeviceStatus.isBc01Prototype()) {
            return
        }
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()
        val heartRate = mHeartRateDao.getLastHeartRate()
        heartRate?.run {
            mLastBpm = heartRate.mBpm
            tvValue.text = mLastBpm.toDisplayText()
        }
    }

    @EventTag(tag = "hrv_change")
    fun onHrvChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()
        val hrv = mHrvDao.getLastData()
        hrv?.run {
            // getLastData returns a list, and only its first element is shown. first() throws if
            // that list is empty.
            tvValue.text = hrv.first().mValue.toString()
        }
    }

    /**
     * super is not called for back, so the default back handling is skipped and onFinish decides
     * whether to leave. Other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    @EventTag(tag = "pressure_change")
    fun onPressureChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()
        val pressure = mPressureDao.getLastData()
        pressure?.run {
            tvValue.text = pressure.first().mValue.toString()
        }
    }

    /**
     * The first stored value is divided by 10.0F before conversion; for example, 365 becomes 36.5.
     * It is then converted according to whether the user's unit maps to 1.
     */
    @EventTag(tag = "temperature_change")
    fun onTemperatureChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()
        val temperature = mTemperatureDao.getLastData()
        temperature?.run {
            val temperatureCel =
                temperature.first().mTemperature / 10.0F
            val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
          val convertedTemperature = temperatureCel.convertTemperature(
                user.unit.toTemperatureUnit() == 1
            )
            tvValue.setText(convertedTemperature.toString())
        }
    }

    /**
     * Behaves the same as the back key.
     */
    fun onTitleLeftClick(view: View) {
        onFinish()
    }
}
