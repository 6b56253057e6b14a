/*
 * Runs an ongoing sport session with one button: a short press toggles between pause and resume,
 * and a long press ends the sport once its progress completes. The inherited base activity drives
 * the screen through overridden hooks: handleSportState refreshes the button icon,
 * changeDeviceConnectStatus may stop the sport, and showGoalProgress updates a goal bar from the
 * latest SportData. The button's pause or resume icon depends only on whether
 * SportManager.getSportState() equals 3. A bubble tip above the button tells the user to
 * long-press to end, and it dismisses itself after three seconds.
 */
package com.telnevio.smartv3.ui.sport

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.PopupHelper
import com.android.mltcode.paycertificationapi.SportTopListUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.SportData
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.view.NewSportButtonProgress
import com.telnevio.smartv3.view.bubbleview.ArrowDirection
import com.telnevio.smartv3.view.bubbleview.BubbleLayout

class ShowProgressSportActivity : BaseSportOnGoingActivity() {
    val mSportButtonProgress by lazy { findViewById<NewSportButtonProgress>(R.id.sportEndProgressV2) }
    val sportGoalLayout by lazy { findViewById<RelativeLayout>(R.id.sport_goal_layout) }
    val sportGoalProgress by lazy { findViewById<ProgressBar>(R.id.sport_goal_pb_progress) }
    val sportGoalValue by lazy { findViewById<TextView>(R.id.sport_goal_tv) }
    val sportTopBg by lazy { findViewById<ImageView>(R.id.top_bg) }
    val sportTopBgIcon by lazy { findViewById<ImageView>(R.id.top_bg_icon) }
    val sportThreeLayout by lazy { findViewById<View>(R.id.sportThreeShowValueLayout) }
    override fun layoutId(): Int = R.layout.activity_sport_on_going_v2

    override fun init(bundle: Bundle?) {

    }

    /**
     * Left empty, so the base class's single-value display is not shown on this screen.
     */
    override fun setSportOneShowValue(value: Float) {
    }

    override fun initView() {
        super.initView()
        //沉浸式
        transparentStatusBar()

        sportPause.visibility = View.GONE
        // For top-list modes, both the background image and the workout icon above it are hidden.
        val isTopList = SportTopListUtils.isTopListType(mArg1)
        sportTopBg.visibility =
            if (isTopList) View.GONE else View.VISIBLE
        sportTopBgIcon.visibility =
            if (isTopList) View.GONE else View.VISIBLE
        // A throwaway SportRecordData carrying only mMode is built so getWorkoutImage can pick the
        // icon for the current mode mArg1.
        sportTopBgIcon.setImageResource(
            getWorkoutImage(
                this,
                SportRecordData().also { it.mMode = mArg1 })
        )
        sportTopBg.setImageResource(R.drawable.pic_indoor)
        // The listeners are attached once, while the view is being set up.
        setButtonProgress()
    }

    private fun setButtonProgress() {
        mSportButtonProgress.setShortClickListener(object : NewSportButtonProgress.ShortClickListener {
            override fun start() {
                // When the state is 3 the sport resumes, and any other state pauses it. The icon
                // is then refreshed from a fresh read of the state, which the call above may have
                // changed.
                if (3 != SportManager.getSportState()) {
                    sportPause()
                } else {
                    sportResume()
                }
                setSportEndProgressImage()
            }
        })

        mSportButtonProgress.setStartListener(object : NewSportButtonProgress.ProgressListener {
            // Only long presses trigger the tip here. Short presses go through the
            // ShortClickListener instead.
            override fun start(isLongPress: Boolean) {
                if (isLongPress) {
                    showLongPressTip()
                }
            }
        })

        mSportButtonProgress.setEndListener(object : NewSportButtonProgress.EndListener {
            override fun end() {
                // Called once the long-press progress completes; the sport stops and true is
                // passed.
                stopSport(true)
            }
        })
    }

    private fun setSportEndProgressImage() {
        mSportButtonProgress.setCenterBitmap(if (3 != SportManager.getSportState()) R.drawable.icon_run_pause else R.drawable.icon_run_start)
    }

    override fun changeDeviceConnectStatus(isReady: Boolean) {
        super.changeDeviceConnectStatus(isReady)
        // Losing the device connection stops the sport only when DeviceStatus.isB10OrB11() is
        // true, and false is passed in that case.
        if (!isReady && DeviceStatus.isB10OrB11()) {
            stopSport(false)
        }
    }

    override fun handleSportState(state: Int) {
        // The state argument is ignored, and SportManager is read again so the icon matches the
        // current state.
        mSportButtonProgress.setCenterBitmap(if (3 != SportManager.getSportState()) R.drawable.icon_run_pause else R.drawable.icon_run_start)
    }

    override fun hideViewFeature(isHide: Boolean) {
        super.hideViewFeature(isHide)
        if (isHide) {
            sportThreeLayout.visibility = View.GONE
            sportThreeLayout.visibility = View.GONE
        } else {
            sportThreeLayout.visibility = View.VISIBLE
            sportThreeLayout.visibility = View.VISIBLE
        }
    }


    /**
     * The goal bar picks one goal in priority order: distance, but only when key is DISTANCE, then
     * duration, then calories. If every goal is 0 the bar is hidden. If only a distance goal is
     * set and key is something else, the layout stays visible but nothing in it changes on that
     * call.
     */
    override fun showGoalProgress(key: SportDataType, sportData: SportData) {
        if (goals[0] != 0 || goals[1] != 0 || goals[2] != 0) {
            sportGoalLayout.visibility = View.VISIBLE
            if (goals[0] != 0 && key == SportDataType.DISTANCE) {
                //先按照距离算
                sportGoalProgress.max = goals[0]
                sportGoalProgress.progress = sportData.mDistance
                val nowDistance = FileSizeUtils.convertDistance(sportData.mDistance, userProfile.unit)
                val goalDistance = FileSizeUtils.convertDistance(goals[0], userProfile.unit)
                sportGoalValue.text =
                    "$nowDistance/${goalDistance}${getString(FileSizeUtils.getDistanceUnitResId(userProfile.unit))}"
            } else if (goals[1] != 0) {
                //再按照时间算
                sportGoalProgress.max = goals[1]
                sportGoalProgress.progress = sportData.mDuration
                // Duration values are multiplied by 1000 before formatting, for example 90 becomes
                // 90000L.
                val nowDuration = DateFormats.formatDuration(sportData.mDuration * 1000L)
                val goalDuration = DateFormats.formatDuration(goals[1] * 1000L)
                sportGoalValue.text = "${nowDuration}/${goalDuration}${getString(R.string.time)}"
            } else if (goals[2] != 0) {
                //最后按照卡路里算
                sportGoalProgress.max = goals[2] * 1000
                sportGoalProgress.progress = sportData.mCalorie * 1000
                sportGoalValue.text = "${sportData.mCalorie}/${goals[2]}${getString(R.string.calories)}"
            }
        } else {
            sportGoalLayout.visibility = View.GONE
        }
    }

    override fun showLongPressTip() {
        // A new tip is created only if none exists or the last one is no longer showing, so
        // repeated long presses don't stack popups.
        if (mLongPressPopup == null || !mLongPressPopup!!.isShowing) {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_bubble, null)
            val bubbleLayout = view as BubbleLayout
            // The bubble is measured unspecified so its measured size is ready for the offset
            // calculations below.
            bubbleLayout.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            bubbleLayout.findViewById<TextView>(R.id.tv).setText(R.string.long_press_end)
            bubbleLayout.requestLayout()
            mLongPressPopup = PopupHelper.createPopup(mContext, bubbleLayout)
            bubbleLayout.setArrowDirection(ArrowDirection.BOTTOM)
            mLongPressPopup?.setOutsideTouchable(false)
            // Centers the bubble over the button. For example, a button 200 wide and a bubble 120
            // wide give xOff = 40.
            val xOff = (mSportButtonProgress.measuredWidth - bubbleLayout.measuredWidth) / 2
            // showAsDropDown places the popup below its anchor, so a negative offset of the button
            // height, plus the bubble height, plus 4dp moves the popup above the button.
            val yOff =
                -(mSportButtonProgress.measuredHeight + bubbleLayout.measuredHeight + SizeUtils.dp2px(
                    4f
                ))
            // Puts the arrow at the horizontal middle of the bubble, so it points at the button's
            // center.
            bubbleLayout.setArrowPosition((bubbleLayout.measuredWidth - bubbleLayout.getArrowWidth()) / 2f)
            mLongPressPopup?.showAsDropDown(mSportButtonProgress, xOff, yOff)
            // Hides the tip 3000 ms after it is shown.
            Handler().postDelayed({
                mLongPressPopup?.dismiss()
            }, 3000)
        }
    }
}
