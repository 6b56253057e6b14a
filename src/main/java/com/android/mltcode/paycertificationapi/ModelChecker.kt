package com.android.mltcode.paycertificationapi

import android.os.Build
import com.valrevia.smable3.component.BleCache

/** Checks of the phone's model. */
object ModelChecker {

    /** The Infinix X6255 phone. */
    fun isInfinixX6255(): Boolean =
        Build.MANUFACTURER.equals("Infinix", true) && Build.MODEL.contains("X6255", true)
}

/** The bound watch is a 6663 model (its firmware flag names it). */
fun is6663Device(): Boolean = BleCache.mFirmwareFlag.contains("6663")
