package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.entity.BleSDCardInfo
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * The texts of sport and settings screens: distances in kilometres or miles (unit 0 metric, 1
 * imperial), paces, time ranges, intervals and repeat days.
 */
object FileSizeUtils {

    private const val METERS_PER_MILE = 1609.344f
    private const val KM_PER_MILE = 1.609344f

    private fun isImperial(unit: Int) = unit == 1

    private fun round2(value: Float) = Math.round(value * 100) / 100f

    /** [meters] in kilometres, or miles, to two decimals. */
    @JvmStatic fun convertDistance(meters: Int, unit: Int): Float =
        round2(if (isImperial(unit)) meters / METERS_PER_MILE else meters / 1000f)
    @JvmStatic fun formatDistance(meters: Int, unit: Int): Float = convertDistance(meters, unit)

    /** [km] with two decimals (the watch takes this text). */
    @JvmStatic fun formatDistanceKm(km: Float): String = String.format(Locale.US, "%.2f", km)

    /** A speed in km/h, in mph when imperial, to two decimals. */
    @JvmStatic fun convertSpeed(kmPerHour: Float, unit: Int): Float =
        round2(if (isImperial(unit)) kmPerHour / KM_PER_MILE else kmPerHour)

    /** A pace in seconds per kilometre as m'ss" per kilometre, or per mile. */
    @JvmStatic fun formatPace(secondsPerKm: Int, unit: Int): String {
        val seconds = if (isImperial(unit)) Math.round(secondsPerKm * KM_PER_MILE) else secondsPerKm
        return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60)
    }

    @JvmStatic fun getDistanceUnitResId(unit: Int): Int = if (isImperial(unit)) R.string.unit_mile else R.string.unit_km
    @JvmStatic fun getDistanceUnitRes(unit: Int): Int = getDistanceUnitResId(unit)
    @JvmStatic fun distanceUnitRes(unit: Int): Int = getDistanceUnitResId(unit)
    @JvmStatic fun unitStringRes(unit: Int): Int = getDistanceUnitResId(unit)

    private fun clock(hour: Int, minute: Int, is24Hour: Boolean): String =
        if (is24Hour) {
            String.format(Locale.US, "%02d:%02d", hour, minute)
        } else {
            val marker = DateFormatSymbols.getInstance().amPmStrings[if (hour < 12) 0 else 1]
            String.format(Locale.US, "%02d:%02d %s", if (hour % 12 == 0) 12 else hour % 12, minute, marker)
        }

    /** "08:00-22:00", or with AM/PM when not [is24Hour]. */
    @JvmStatic fun formatTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
        clock(startHour, startMinute, is24Hour) + "-" + clock(endHour, endMinute, is24Hour)

    /** An interval of [minutes]. */
    @JvmStatic fun formatInterval(minutes: Int): String = "$minutes ${StringUtils.getString(R.string.minute_abrv)}"

    /** The short names of the weekdays set in [repeat] (bit 0 Monday ... bit 6 Sunday). */
    @JvmStatic fun formatRepeat(repeat: Int): String {
        val names = DateFormatSymbols.getInstance().shortWeekdays
        val days = intArrayOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY)
        return days.indices.filter { repeat and (1 shl it) != 0 }.joinToString(" ") { names[days[it]] }
    }
    @JvmStatic fun repeatToText(repeat: Int): String = formatRepeat(repeat)

    /** The watch's free storage (its card sizes are in KB), e.g. "1.2GB"; 0B when unknown. */
    @JvmStatic fun formatSpace(info: BleSDCardInfo?): String =
        ConvertUtils.byte2FitMemorySize((info?.mFreeSize ?: 0L) * 1024, 1)

    /** [value] with two decimals, grouped in thousands when [grouping]. */
    @JvmStatic fun formatNumber(value: Double, grouping: Boolean): String =
        String.format(Locale.US, if (grouping) "%,.2f" else "%.2f", value)

    /** A phone number with only its digits and a leading +. */
    @JvmStatic fun formatNumber(number: String?): String =
        number.orEmpty().filterIndexed { i, c -> c.isDigit() || (c == '+' && i == 0) }

    /** A contact's name without surrounding and doubled spaces. */
    @JvmStatic fun formatName(name: String): String = name.trim().replace(Regex("\\s+"), " ")
}
