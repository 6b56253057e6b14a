package com.telnevio.smartv3.ui.sport.course

import com.telnevio.smartv3.ui.sport.ShowProgressSportActivity

/**
 * The start page of an indoor workout the phone records: as the outdoor page (countdown, then the
 * workout in progress), which is ShowProgressSportActivity here.
 */
abstract class BaseNoGpsSportV2Fragment : BaseGpsSportV2Fragment() {
    override fun onGoingActivity(): Class<*> = ShowProgressSportActivity::class.java
}
