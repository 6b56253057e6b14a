/*
 * Builds a time window after a prayer time by computing the next day's times and measuring the gap
 * in seconds. The window starts halfway through that gap and ends two thirds of the way through
 * it.
 */
package com.android.mltcode.paycertificationapi

class PrayerWindow(prayerTimes: com.batoulapps.adhan2.II0xO0) {
  val startTime: ex
  val endTime: ex

  /**
   * Example: a 36000-second gap gives offsets of 18000 and 24000 seconds, and toInt truncates, so
   * a 7-second gap gives 3 and 4.
   */
  init {
    val nextDay = PrayerCalculator.addDays(
      PrayerCalculator.toCalendarDate(prayerTimes.oOoXoXO()),
      1, IXO0O0.II0xO0()
    )
    val nextDayTimes = com.batoulapps.adhan2.II0xO0.Oxx0IOOO(
      prayerTimes, null,
      YearMonthDay.from(nextDay),
      null, 5, null
    )

    // 与下一天对应时刻的间隔（秒）
    val intervalSeconds = (nextDayTimes.x0XOIxOo().x0xO0oo() - prayerTimes.x0xO0oo().x0xO0oo()) / 1000

    // 起始时间：间隔的 1/2
    startTime = PrayerCalculator.toInstant(
      PrayerCalculator.normalize(
        PrayerCalculator.offsetTime(
          prayerTimes.x0xO0oo(),
          (intervalSeconds / 2.0).toInt(), IXO0O0.xoIox()
        )
      )
    )

    // 截止时间：间隔的 2/3
    endTime = PrayerCalculator.toInstant(
      PrayerCalculator.normalize(
        PrayerCalculator.offsetTime(
          prayerTimes.x0xO0oo(),
          (intervalSeconds * (2.0 / 3.0)).toInt(),
          IXO0O0.xoIox()
        )
      )
    )
  }
}
