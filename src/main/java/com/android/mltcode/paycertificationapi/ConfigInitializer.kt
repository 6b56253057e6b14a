package com.android.mltcode.paycertificationapi

import android.app.Application
import com.telnevio.smartv3.util.isMainlandChina

/**
 * Where the phone is: "LOCATION_WHERE" (in mainland China or not) decides the map coordinate
 * system and the map and AGPS sources; it is stored, then posted to the parts that wait for it
 * (AGPSInitializer, SportManager).
 */
object ConfigInitializer : Initializer {
    override fun initialize(app: Application) {
        val inChinaMainland = isMainlandChina(app)
        SpStore.defaultSp.put("LOCATION_WHERE", inChinaMainland)
        EventTracker.post("LOCATION_WHERE", inChinaMainland)
    }
}
