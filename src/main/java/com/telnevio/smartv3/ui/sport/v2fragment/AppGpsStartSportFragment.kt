/*
 * Screen for starting a GPS workout in the mode passed to newInstance. The mode is kept in
 * mSportMode, which comes from the fragment arguments and is saved to and restored from the
 * instance state under the same key. Starting a workout goes ahead only when BleConnector reports
 * it is available; otherwise a toast is shown.
 */
package com.telnevio.smartv3.ui.sport.v2fragment

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.course.BaseGpsSportV2Fragment
import com.telnevio.smartv3.util.applyTopOffset
import com.valrevia.smable3.component.BleConnector

class AppGpsStartSportFragment : BaseGpsSportV2Fragment() {

    companion object {
        private const val ARG_SPORT_MODE = "SPORT_MODE"

        fun newInstance(mode: Int): AppGpsStartSportFragment = AppGpsStartSportFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt(ARG_SPORT_MODE, mode)
                    }
                }

    }

    override fun init(savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so the elvis fallback only covers the case
        // where there are no arguments at all.
        mSportMode = arguments?.getInt(ARG_SPORT_MODE) ?: 0
        savedInstanceState?.let {
            // A saved value overrides the argument; if the key is absent, the argument's mode is
            // kept.
            mSportMode = it.getInt(ARG_SPORT_MODE, mSportMode)
        }
    }

    override fun initView() {
        super.initView()
        applyTopOffset(root_view, 40f)
    }

    override fun layoutId() = R.layout.fragment_gps_sport_v3

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_SPORT_MODE, mSportMode)
    }

    override fun startSport() {
        // When this is false, super.startSport is not called and the user only sees the tip toast.
        if (BleConnector.isAvailable()) {
            super.startSport()
        } else {
            ToastUtils.showLong(getString(R.string.app_start_sport_tip_v2))
        }
    }
}
