/*
 * Checks the time windows DateFormats builds around a Calendar. It covers day, week and month
 * ranges at an offset from the current one. Each range is a start and an exclusive end in epoch
 * milliseconds. The test also checks the day count of a month.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.util.TimePeriod
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DateFormatsTest {

    /**
     * Builds a local-time Calendar with months counted from 1. clear() first zeroes seconds and
     * milliseconds, so the millis compare exactly.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int = 0) =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, 0) }

    @Test
    fun rangesStartOnTheirFirstDayAndEndWhereTheNextBegins() {
        // Wednesday 2024-05-15, 13:00
        val now = at(2024, 5, 15, 13)

        val day = DateFormats.getTimeRange(now, TimePeriod.DAY, 0)
        // Offset -1 from Wednesday 15 May steps back to the week starting Monday 6 May.
        val lastWeek = DateFormats.getTimeRange(now, TimePeriod.WEEK, -1)
        val nextMonth = DateFormats.getPeriodRange(now, TimePeriod.MONTH, 1)

        assertEquals(listOf(at(2024, 5, 15).timeInMillis, at(2024, 5, 16).timeInMillis), day.toList())
        // weeks run from Monday
        assertEquals(listOf(at(2024, 5, 6).timeInMillis, at(2024, 5, 13).timeInMillis), lastWeek.toList())
        assertEquals(listOf(at(2024, 6, 1).timeInMillis, at(2024, 7, 1).timeInMillis), nextMonth.toList())
        // June 2024 has 30 days, so the month starting at nextMonth[0] yields 30 entries.
        assertEquals(30, DateFormats.getMonthDays(nextMonth[0]).size)
        // a Sunday belongs to the week that began the Monday before
        assertEquals(at(2024, 5, 13).timeInMillis, DateFormats.getTimeRange(at(2024, 5, 19, 8), TimePeriod.WEEK, 0)[0])
    }
}
