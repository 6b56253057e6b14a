package com.android.mltcode.paycertificationapi

import android.app.Application
import android.view.View
import android.widget.ImageView

/**
 * The views of a watch-face preview under one root view: the background, the digital time, the
 * hands and their scale, and the step, heart-rate, calorie and distance widgets. The screen's
 * subclass finds them in initViews(), once its layout is set.
 */
abstract class BaseWatchFaceViewHelper(val application: Application) {

    private lateinit var mRootView: View
    private var mBgView: ImageView? = null
    private var mStepControlView: View? = null
    private var mHrControlView: View? = null
    private var mCaloriesControlView: View? = null
    private var mDistanceControlView: View? = null
    private var mTimeDigitalView: View? = null
    private var mTimePointView: ImageView? = null
    private var mTimeScaleView: ImageView? = null

    abstract fun initViews()

    fun setRootView(view: View) {
        mRootView = view
    }

    fun getRootView(): View = mRootView

    fun setBgView(view: ImageView?) {
        mBgView = view
    }

    fun setStepControlView(view: View?) {
        mStepControlView = view
    }

    fun setHrControlView(view: View?) {
        mHrControlView = view
    }

    fun setCaloriesControlView(view: View?) {
        mCaloriesControlView = view
    }

    fun setDistanceControlView(view: View?) {
        mDistanceControlView = view
    }

    fun setTimeDigitalView(view: View?) {
        mTimeDigitalView = view
    }

    fun setTimePointView(view: ImageView?) {
        mTimePointView = view
    }

    fun setTimeScaleView(view: ImageView?) {
        mTimeScaleView = view
    }
}
