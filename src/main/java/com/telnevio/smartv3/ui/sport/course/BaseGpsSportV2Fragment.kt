package com.telnevio.smartv3.ui.sport.course

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.SportManager
import com.telnevio.smartv3.ui.sport.SportOnGoingGpsActivity

/**
 * The start page of an outdoor (GPS) workout the phone records, for the sport mode mSportMode:
 * the start button runs a 3-second countdown, then opens the workout in progress (which starts
 * SportManager) with the mode in mArg1. A workout already running is opened again at once.
 */
abstract class BaseGpsSportV2Fragment : BaseFragment() {

    var mSportMode = 0

    val root_view: View by lazy { mView.findViewById(R.id.root_view) }
    val ivBg: ImageView by lazy { mView.findViewById(R.id.iv_bg) }
    private val btnStart: View by lazy { mView.findViewById(R.id.btn_start_sport) }
    private val tvCountDown: TextView by lazy { mView.findViewById(R.id.tv_count_down) }

    private val handler = Handler(Looper.getMainLooper())
    private var countDown = 0

    /** The screen of the workout in progress. */
    open fun onGoingActivity(): Class<*> = SportOnGoingGpsActivity::class.java

    override fun initView() {
        btnStart.setOnClickListener { startSport() }
    }

    open fun startSport() {
        if (SportManager.state != 4) {
            openOnGoing()
            return
        }
        if (countDown > 0) return
        countDown = COUNT_DOWN
        btnStart.visibility = View.INVISIBLE
        tvCountDown.visibility = View.VISIBLE
        tick()
    }

    private fun tick() {
        if (!isAdded) return
        if (countDown == 0) {
            tvCountDown.visibility = View.GONE
            btnStart.visibility = View.VISIBLE
            openOnGoing()
            return
        }
        tvCountDown.text = countDown.toString()
        countDown--
        handler.postDelayed({ tick() }, 1000)
    }

    private fun openOnGoing() {
        startActivity(Intent(mActivity, onGoingActivity()).putExtra("mArg1", mSportMode))
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        countDown = 0
        super.onDestroyView()
    }

    companion object {
        const val COUNT_DOWN = 3
    }
}
