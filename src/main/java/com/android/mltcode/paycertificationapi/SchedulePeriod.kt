/*
 * Closed set of repeat periods, daily or weekly, carrying no data.
 */
package com.android.mltcode.paycertificationapi

@ExperimentalApi
sealed class SchedulePeriod : SerialKind() {
    object Daily : SchedulePeriod()
    object Weekly : SchedulePeriod()

}
