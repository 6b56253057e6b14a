/*
 * Screen for starting an indoor, non-GPS workout in the mode passed to newInstance. mSportMode is
 * set from the arguments and can be overridden by saved instance state. initView then shows the
 * indoor background and the icon for that mode. Starting is allowed only when BleConnector reports
 * it is available, and a toast is shown otherwise.
 */
package com.telnevio.smartv3.ui.sport.v2fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.ui.sport.course.BaseNoGpsSportV2Fragment
import com.telnevio.smartv3.util.applyTopOffset
import com.valrevia.smable3.component.BleConnector

class AppNoGpsStartSportFragment : BaseNoGpsSportV2Fragment() {

    companion object {
        private const val ARG_SPORT_MODE = "SPORT_MODE"

        fun newInstance(mode: Int): AppNoGpsStartSportFragment = AppNoGpsStartSportFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt(ARG_SPORT_MODE, mode)
                    }
                }

    }

    /**
     * Looked up from mView on first access and then cached, so it must not be touched before mView
     * exists.
     */
    val mCurModeIcon by lazy { mView.findViewById<ImageView>(R.id.cur_mode_icon) }

    override fun init(savedInstanceState: Bundle?) {
        // A missing key in a present Bundle also yields 0, because Bundle.getInt returns 0 for
        // absent keys.
        mSportMode = arguments?.getInt(ARG_SPORT_MODE) ?: 0
        savedInstanceState?.let {
            mSportMode = it.getInt(ARG_SPORT_MODE, mSportMode)
        }
    }

    override fun initView() {
        super.initView()
        applyTopOffset(root_view, 40f)
        ivBg.setImageResource(R.drawable.pic_indoor)
        mCurModeIcon.visibility = View.VISIBLE
        // Reads mSportMode, so it depends on init having set the mode before initView runs; the
        // icon resource comes from a temporary SportRecordData carrying only the mode.
        mCurModeIcon.setImageResource(mActivity.getWorkoutImage(SportRecordData().apply {
            mMode = mSportMode
        }))
    }

    override fun layoutId() = R.layout.fragment_gps_sport_v3

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_SPORT_MODE, mSportMode)
    }

    /**
     * With no available connection, the base start logic is skipped and the tip toast appears
     * instead.
     */
    override fun startSport() {
        if (BleConnector.isAvailable()) {
            super.startSport()
        } else {
            ToastUtils.showLong(getString(R.string.app_start_sport_tip_v2))
        }
    }
}
