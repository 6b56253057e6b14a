/*
 * Connects the custom watch face layout to the base helper. The root view comes from the activity,
 * and the background, step, heart rate, calories, distance and time views are looked up inside it.
 * The root must be set first, because every later lookup goes through getRootView().
 */
package com.telnevio.smartv3.ui.device.watchface

import android.app.Application
import android.view.ViewGroup
import android.widget.ImageView
import com.android.mltcode.paycertificationapi.BaseWatchFaceViewHelper
import com.telnevio.smartv3.R

/**
 * Passing a null application throws at construction because of the !!.
 */
class WatchFaceViewHelper(private val activity: WatchFaceCustomActivity, application: Application?) :
    BaseWatchFaceViewHelper(application!!) {

    override fun initViews() {
        setRootView(activity.findViewById(R.id.root_view))
        setBgView(getRootView().findViewById<ImageView>(R.id.customizeDialBg))
        setStepControlView(getRootView().findViewById<ViewGroup>(R.id.controlViewStep))
        setHrControlView(getRootView().findViewById<ViewGroup>(R.id.controlViewHr))
        setCaloriesControlView(getRootView().findViewById<ViewGroup>(R.id.controlViewCa))
        setDistanceControlView(getRootView().findViewById<ViewGroup>(R.id.controlViewDis))
        setTimeDigitalView(getRootView().findViewById<ViewGroup>(R.id.timeDigitalView))
        setTimePointView(getRootView().findViewById<ImageView>(R.id.timePointView))
        setTimeScaleView(getRootView().findViewById<ImageView>(R.id.timeScaleView))
    }

}
