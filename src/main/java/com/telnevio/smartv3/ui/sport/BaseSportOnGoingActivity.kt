package com.telnevio.smartv3.ui.sport

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.SportData
import com.telnevio.smartv3.model.AppUser
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAppSportState

/**
 * The workout the phone records, in progress, for the sport mode in mArg1: it starts SportManager
 * (unless a workout already runs) and shows its values each second: time, distance and pace (for
 * distance modes), calories and the heart rate the bound watch measures. The pause button pauses
 * and resumes; a long press on the end button ends the workout, stores it when it is long enough
 * (SportManager.canSave) and closes the screen.
 */
abstract class BaseSportOnGoingActivity : BaseActivity(), SportManager.SportListener {

    var mSportMode = 0

    /** Goals of the workout: distance (m), duration (s), calories (kcal); 0: none. */
    val goals = IntArray(3)

    val userProfile: AppUser get() = DataSaver.getUserProfile()

    var mLongPressPopup: PopupWindow? = null

    val sportPause: TextView by lazy { findViewById(R.id.sport_pause) }
    private val sportStop: View? by lazy { findViewById(R.id.sport_stop) }
    private val tvOneValue: TextView? by lazy { findViewById(R.id.sport_one_value) }
    private val tvTime: TextView? by lazy { findViewById(R.id.sport_time) }
    private val tvDistance: TextView? by lazy { findViewById(R.id.sport_distance) }
    private val tvPace: TextView? by lazy { findViewById(R.id.sport_pace) }
    private val tvCalorie: TextView? by lazy { findViewById(R.id.sport_calorie) }
    private val tvHeartRate: TextView? by lazy { findViewById(R.id.sport_heart_rate) }

    /** The value shown large and measured against the goals: distance in distance modes, else calories. */
    private val oneShowKey: SportDataType
        get() = if (DeviceStatus.isDistanceMode(mSportMode)) SportDataType.DISTANCE else SportDataType.CALORIES

    private val bleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(state: Boolean) {
            changeDeviceConnectStatus(state)
        }
    }

    override fun layoutId(): Int = R.layout.activity_sport_on_going

    override fun initView() {
        mSportMode = mArg1
        intent.getIntArrayExtra("goals")?.copyInto(goals)
        sportPause.setOnClickListener {
            if (SportManager.getSportState() == 3) sportResume() else sportPause()
        }
        sportStop?.setOnClickListener { showLongPressTip() }
        sportStop?.setOnLongClickListener {
            stopSport(true)
            true
        }
        hideViewFeature(!DeviceStatus.isDistanceMode(mSportMode))
        BleConnector.addHandleCallback(bleCallback)
        SportManager.addSportListener(this)
        if (SportManager.state == 4) {
            SportManager.initialize(application)
            SportManager.start(mSportMode, true, goals[0], goals[1], goals[2])
        }
        onSportData(SportManager.sportData)
        handleSportState(SportManager.getSportState())
    }

    fun sportPause() {
        SportManager.pause()
        handleSportState(SportManager.getSportState())
    }

    fun sportResume() {
        SportManager.resume()
        handleSportState(SportManager.getSportState())
    }

    /** Ends the workout; [save]: store it when SportManager.canSave, else it is dropped. */
    fun stopSport(save: Boolean) {
        // ended as SportManager.destroy() ends it: a running workout is paused first (state 3, then 4)
        if (SportManager.isRunning()) SportManager.pause()
        if (SportManager.state != 4) SportManager.end()
        if (save) {
            if (SportManager.canSave()) SportManager.save() else ToastUtils.showShort(R.string.sport_too_short)
        }
        SportManager.destroy()
        finish()
    }

    open fun handleSportState(state: Int) {
        sportPause.setText(if (state == 3) R.string.sport_continue else R.string.sport_pause)
    }

    open fun changeDeviceConnectStatus(isReady: Boolean) {
        if (!isReady) tvHeartRate?.text = getString(R.string.data_none)
    }

    open fun hideViewFeature(isHide: Boolean) {
        val visibility = if (isHide) View.GONE else View.VISIBLE
        tvDistance?.visibility = visibility
        tvPace?.visibility = visibility
    }

    open fun setSportOneShowValue(value: Float) {
        tvOneValue?.text = value.toString()
    }

    open fun showGoalProgress(key: SportDataType, sportData: SportData) {}

    open fun showLongPressTip() {
        ToastUtils.showShort(R.string.long_press_end)
    }

    override fun onSportData(sportData: SportData) {
        val unit = userProfile.unit
        tvTime?.text = DateFormats.formatDuration(sportData.mDuration * 1000L)
        tvDistance?.text = "${FileSizeUtils.convertDistance(sportData.mDistance, unit)}${getString(FileSizeUtils.getDistanceUnitResId(unit))}"
        tvPace?.text = FileSizeUtils.formatPace(sportData.mPace, unit)
        tvCalorie?.text = "${sportData.mCalorie}${getString(R.string.kcal)}"
        SportManager.heartRates.lastOrNull()?.let { tvHeartRate?.text = "${it.mBpm}${getString(R.string.bpm)}" }
        setSportOneShowValue(
            if (oneShowKey == SportDataType.DISTANCE) FileSizeUtils.convertDistance(sportData.mDistance, unit)
            else sportData.mCalorie.toFloat()
        )
        showGoalProgress(oneShowKey, sportData)
    }

    override fun onSportState(sportState: BleAppSportState) {
        // the watch paused, resumed or ended the workout
        if (sportState.mState == 4) stopSport(true) else handleSportState(SportManager.getSportState())
    }

    override fun onDestroy() {
        mLongPressPopup?.dismiss()
        SportManager.removeSportListener(this)
        BleConnector.removeHandleCallback(bleCallback)
        super.onDestroy()
    }
}
