package com.android.mltcode.paycertificationapi

import com.batoulapps.adhan2.internal.ShadowLength

/**
 * Class that represents calculations done for a specific date and
 * geographic location, as well as the previous and the next day.
 */
internal class SunTimes(date: YearMonthDay, val coordinates: GeoCoordinate) {

    val yesterday : DayBounds
    val today : DayBounds
    val tomorrow : DayBounds

    val declination : Double
    val noon : Double
    val sunrise : Double
    val sunset : Double

    /**
     * Values for yesterday and tomorrow are kept because noon and every rise or set time also take
     * those neighbouring days' centuries and mean anomalies.
     */
    init {
        val julianDate = JulianDay.calendarToJulianDay(date.day,
                date.month, date.year)

        // Julian days are counted in days, so ±1.0 moves exactly one calendar day.
        this.yesterday = DayBounds(julianDate - 1.0)
        this.today = DayBounds(julianDate)
        this.tomorrow = DayBounds(julianDate + 1.0)

        // Declination is computed once for today and reused by noon, sunrise, sunset and every
        // timeForAngle call.
        this.declination = SolarCalculator.declinationAt(
                this.coordinates.latitude,
                this.today.julianDay,
                this.today.julianCenturies)

        this.noon = SolarCalculator.noonAt(this.declination,
                this.coordinates.latitude,
                this.today.julianDay,
                this.today.julianCenturies,
                this.yesterday.julianCenturies,
                this.tomorrow.julianCenturies)

        // Sunrise and sunset differ only in the afterNoon flag: false picks the morning side and
        // true the evening side.
        this.sunrise = SolarCalculator.riseOrSetTime(this.declination,
                -0.8333333333333334,
                this.coordinates,
                false,
                this.today.julianDay,
                this.today.julianCenturies,
                this.yesterday.julianCenturies,
                this.tomorrow.julianCenturies,
                this.today.meanAnomaly,
                this.yesterday.meanAnomaly,
                this.tomorrow.meanAnomaly)

        this.sunset = SolarCalculator.riseOrSetTime(this.declination,
                -0.8333333333333334,
                coordinates,
                true,
                this.today.julianDay,
                this.today.julianCenturies,
                this.yesterday.julianCenturies,
                this.tomorrow.julianCenturies,
                this.today.meanAnomaly,
                this.yesterday.meanAnomaly,
                this.tomorrow.meanAnomaly)
    }

    /**
     *
     * @param angle the angle for which to compute the time.
     * @param afterNoon whether the moment is after noon or before it.
     * @return the time the sun is at the given angle.
     */
    fun timeForAngle(angle: Double, afterNoon: Boolean): Double {
        return SolarCalculator.riseOrSetTime(this.declination,
                angle,
                this.coordinates,
                afterNoon,
                this.today.julianDay,
                this.today.julianCenturies,
                this.yesterday.julianCenturies,
                this.tomorrow.julianCenturies,
                this.today.meanAnomaly,
                this.yesterday.meanAnomaly,
                this.tomorrow.meanAnomaly)
    }

    /**
     *
     * @param shadowLength the length of the shadow for which the time is computed.
     * @return the time of asr for the given shadow length.
     */
    fun asrTime(shadowLength: ShadowLength): Double {
        // abs makes the angle the same whichever of the two values is larger.
        val diff = Math.abs(this.coordinates.latitude - this.declination)

        // Example: shadowLength 1 with diff 0 gives atan(1/1) = 45°, and shadowLength 2 gives
        // atan(0.5) ≈ 26.57°. A longer shadow means a lower sun angle.
        val angle = Math.atan(1.0 / (shadowLength.shadowLength +
                Math.tan(diff.degreesToRadians))).radiansToDegrees

        // Asr always falls after noon, so afterNoon is fixed to true.
        return this.timeForAngle(angle, true)
    }

}
