package com.android.mltcode.paycertificationapi

/**
 * App-wide switches that views read.
 */
object AppFlags {
    /** When set, the date pickers keep the default month, day, year order whatever the watch's date format. */
    @JvmField
    var ignoreDateFormat = false
}
