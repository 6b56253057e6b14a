/*
 * todayIn chains oIX0oI(), XO(timeZone) and Oxx0IOOO() on the receiver, todayInCompat only
 * forwards to it, and markSource wraps the receiver as a TimeSource.
 */
package com.android.mltcode.paycertificationapi

import kotlin.time.ComparableTimeMark
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

fun OIoXxI.todayIn(timeZone: o06): yc0 {
    return oIX0oI().XO(timeZone).Oxx0IOOO()
}

@Deprecated(
    "Use Clock.todayIn instead",
    ReplaceWith("this.todayIn(timeZone)"),
    level = DeprecationLevel.WARNING
)
fun OIoXxI.todayInCompat(timeZone: o06): yc0 = todayIn(timeZone)

@ExperimentalTime
fun OIoXxI.markSource(): TimeSource.WithComparableMarks = object : TimeSource.WithComparableMarks {
    override fun markNow(): ComparableTimeMark = jx(oIX0oI(), this@markSource)
}
