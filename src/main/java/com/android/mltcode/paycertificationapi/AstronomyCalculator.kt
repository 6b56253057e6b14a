/*
 * Stateless formulas in degrees and Julian centuries for sun and moon positions, sidereal time,
 * and rise, set and transit times. Polynomial series in julianCentury give mean angles, which are
 * wrapped with AngleUtils.wrap360; apparentLongitude combines meanAnomaly and equationOfCenter.
 * transitHours and riseSetHours take three consecutive right ascensions (and declinations),
 * interpolate them at a day fraction through interpolateAngle and interpolate, and convert that
 * fraction to hours. riseSetHours also calls altitudeOf to refine its first estimate once.
 */
package com.android.mltcode.paycertificationapi

import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

object AstronomyCalculator {

    /**
     * Adds the equation of center, computed from meanAnomaly, and a sine term in omega to the
     * given longitude; omega is computed here rather than taken from moonAscendingNode.
     */
    fun apparentLongitude(julianCentury: Double, solarLongitude: Double): Double {
        val omega = 125.04 - 1934.136 * julianCentury
        val result = solarLongitude +
            equationOfCenter(julianCentury, meanAnomaly(julianCentury)) -
            0.00569 - 0.00478 * sin(toRadians(omega))
        return AngleUtils.wrap360(result)
    }

    /**
     * Second-order interpolation through three samples, where a and b are the backward and forward
     * differences. Example: current 10, previous 8, following 14 and fraction 0.5 give a 2, b 4
     * and 10 + 0.25 * (6 + 0.5 * 2) = 11.75; fraction 0 returns current.
     */
    fun interpolate(current: Double, previous: Double, following: Double, fraction: Double): Double {
        val a = current - previous
        val b = following - current
        return current + fraction / 2.0 * (a + b + fraction * (b - a))
    }

    fun correctForNutation(julianCentury: Double, solarLongitude: Double): Double {
        val omega = 125.04 - 1934.136 * julianCentury
        return solarLongitude + 0.00256 * cos(toRadians(omega))
    }

    fun meanObliquity(julianCentury: Double): Double {
        return 23.439291 - 0.013004167 * julianCentury -
            julianCentury.pow(2.0) * 1.639e-07 + julianCentury.pow(3.0) * 5.036e-07
    }

    /**
     * Sums sines of one, two and three times the given angle, with the first two coefficients
     * changing with julianCentury; the result is not wrapped.
     */
    fun equationOfCenter(julianCentury: Double, meanLongitude: Double): Double {
        val radians = toRadians(meanLongitude)
        val coeffA = 1.914602 - julianCentury * 0.004817 - julianCentury.pow(2.0) * 0.000014
        val term = coeffA * sin(radians) +
            (0.019993 - julianCentury * 0.000101) * sin(2.0 * radians) +
            0.000289 * sin(3.0 * radians)
        return term
    }

    fun transitHours(
        fraction: Double,
        longitude: Double,
        siderealTime: Double,
        ra: Double,
        prevRa: Double,
        nextRa: Double,
    ): Double {
        val diff = AngleUtils.wrap360(siderealTime + 360.985647 * fraction) +
            longitude -
            AngleUtils.wrap360(interpolateAngle(ra, prevRa, nextRa, fraction))
        // delta is diff after wrap180, turned from degrees into a day fraction by dividing by 360;
        // e.g. fraction 0.5 and delta 18 give (0.5 - 0.05) * 24 = 10.8 hours.
        val delta = AngleUtils.wrap180(diff)
        return (fraction - delta / 360.0) * 24.0
    }

    fun meanAnomaly(julianCentury: Double): Double {
        val degrees = 35999.05029 * julianCentury + 357.52911 - julianCentury.pow(2.0) * 0.0001537
        return AngleUtils.wrap360(degrees)
    }

    fun wrappedFraction(value: Double, offset: Double, multiplier: Double): Double {
        // Example: multiplier 100, value 10 and offset 0 give 90 / 360 = 0.25 before
        // AngleUtils.normalize with period 1.0.
        val fraction = (multiplier - value - offset) / 360.0
        return AngleUtils.normalize(fraction, 1.0)
    }

    fun sunMeanLongitude(julianCentury: Double): Double {
        val degrees = 36000.76983 * julianCentury + 280.4664567 + julianCentury.pow(2.0) * 0.0003032
        return AngleUtils.wrap360(degrees)
    }

    fun moonAscendingNode(julianCentury: Double): Double {
        val degree = 125.04452 - 1934.136261 * julianCentury +
            julianCentury.pow(2.0) * 0.0020708 +
            julianCentury.pow(3.0) / 450000.0
        return AngleUtils.wrap360(degree)
    }

    fun altitudeOf(latitude: Double, declination: Double, hourAngle: Double): Double {
        val altitude = asin(
            sin(toRadians(latitude)) * sin(toRadians(declination)) +
                cos(toRadians(latitude)) * cos(toRadians(declination)) * cos(toRadians(hourAngle)),
        )
        return toDegrees(altitude)
    }

    fun sumOfPerturbations(
        julianCentury: Double,
        moonMeanLongitude: Double,
        sunMeanLongitude: Double,
        sunMeanAnomaly: Double,
    ): Double {
        val result = -0.0047777777777777775 * sin(toRadians(sunMeanAnomaly)) -
            0.00036666666666666667 * sin(2.0 * toRadians(moonMeanLongitude)) -
            6.38888888888889E-5 * sin(2.0 * toRadians(sunMeanLongitude)) +
            5.833333333333333E-5 * sin(2.0 * toRadians(sunMeanAnomaly))
        return result
    }

    fun sumOfObliquityPerturbations(
        julianCentury: Double,
        moonMeanLongitude: Double,
        sunMeanLongitude: Double,
        sunMeanAnomaly: Double,
    ): Double {
        val result = 0.0025555555555555553 * cos(toRadians(sunMeanAnomaly)) +
            0.00015833333333333332 * cos(2.0 * toRadians(moonMeanLongitude)) +
            2.777777777777778E-5 * cos(2.0 * toRadians(sunMeanLongitude)) -
            2.4999999999999998E-5 * cos(2.0 * toRadians(sunMeanAnomaly))
        return result
    }

    fun greenwichSiderealTime(julianCentury: Double): Double {
        // julianDay is rebuilt from julianCentury, so julianDay - 2451545.0 equals 36525 *
        // julianCentury and the day term grows linearly in julianCentury.
        val julianDay = 2451545.0 + 36525.0 * julianCentury
        val meanTime = 280.46061837 + (julianDay - 2451545.0) * 360.98564736629 +
            julianCentury.pow(2.0) * 0.000387933 -
            julianCentury.pow(3.0) / 38710000.0
        return AngleUtils.wrap360(meanTime)
    }

    fun moonMeanLongitude(julianCentury: Double): Double {
        val degrees = 218.3165 + 481267.8813 * julianCentury
        return AngleUtils.wrap360(degrees)
    }

    fun interpolateAngle(
        value: Double,
        previous: Double,
        following: Double,
        fraction: Double,
    ): Double {
        // Unlike interpolate, both differences pass through wrap360 first, so a step across the
        // 0/360 boundary is measured on the wrapped value.
        val a = AngleUtils.wrap360(value - previous)
        val b = AngleUtils.wrap360(following - value)
        return value + fraction / 2.0 * (a + b + fraction * (b - a))
    }

    fun riseSetHours(
        baseHours: Double,
        altitude: Double,
        coordinates: GeoCoordinate,
        rising: Boolean,
        siderealTime: Double,
        currentRa: Double,
        prevRa: Double,
        nextRa: Double,
        currentDec: Double,
        prevDec: Double,
        nextDec: Double,
    ): Double {
        // Negating longitude and then subtracting it in hourAngle adds the coordinate's longitude,
        // matching the sum in transitHours.
        val longitude = -coordinates.longitude
        // cosineValue is the cosine of the hour angle at which a body at currentDec reaches
        // altitude; outside [-1, 1] acos returns NaN and the result becomes NaN. h turns that
        // angle into a day fraction, subtracted when rising and added when setting.
        val cosineValue = (sin(toRadians(altitude)) -
            sin(toRadians(coordinates.latitude)) * sin(toRadians(currentDec))) /
            (cos(toRadians(coordinates.latitude)) * cos(toRadians(currentDec)))
        val h = toDegrees(acos(cosineValue)) / 360.0
        var fraction = baseHours + if (rising) -h else h
        val hourAngle = AngleUtils.wrap360(siderealTime + 360.985647 * fraction) -
            longitude -
            AngleUtils.wrap360(interpolateAngle(currentRa, prevRa, nextRa, fraction))
        val interpolatedDec = interpolate(currentDec, prevDec, nextDec, fraction)
        val plane = altitudeOf(coordinates.latitude, interpolatedDec, hourAngle)
        // Refine the estimate by the remaining altitude difference
        val altitudeCorrection = (plane - altitude) /
            (360.0 * cos(toRadians(interpolatedDec)) * cos(toRadians(coordinates.latitude)) * sin(toRadians(hourAngle)))
        // Only one correction step is applied; the day fraction is then returned in hours.
        fraction += altitudeCorrection
        return fraction * 24.0
    }
}
