package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.TimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formats and the time ranges the screens query their records by. A range is a LongArray
 * [start, end] in milliseconds, the end exclusive: the day, week (from Monday), month, year, hour
 * or half hour around a calendar, moved by an offset of whole periods.
 */
object DateFormats {

    /** One day of a week: its date ("MM-dd") and the short name of its weekday. */
    data class WeekDay(val time: Long, val dayName: String, val weekName: String)

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

    @JvmStatic fun dateTimeFormat(): SimpleDateFormat = format("yyyy-MM-dd HH:mm:ss")
    @JvmStatic fun getDateTimeFormat(): SimpleDateFormat = dateTimeFormat()
    @JvmStatic fun localTimeFormat(): SimpleDateFormat = dateTimeFormat()
    @JvmStatic fun localFormat(): SimpleDateFormat = dateTimeFormat()
    @JvmStatic fun simpleFormat(): SimpleDateFormat = dateTimeFormat()
    @JvmStatic fun displayFormat(): SimpleDateFormat = format("yyyy-MM-dd HH:mm")

    val dateFormat: SimpleDateFormat @JvmName("dateFormatValue") get() = format("yyyy-MM-dd")
    @JvmStatic fun dateFormat(): SimpleDateFormat = dateFormat
    @JvmStatic fun getDateFormat(): SimpleDateFormat = dateFormat
    @JvmStatic fun titleDateFormat(): SimpleDateFormat = dateFormat
    @JvmStatic fun recordDateFormat(): SimpleDateFormat = format("yyyy/MM/dd")

    /** For file names: no separators. */
    @JvmStatic fun fileNameFormat(): SimpleDateFormat = format("yyyyMMddHHmmss")
    @JvmStatic fun getFileNameFormat(): SimpleDateFormat = fileNameFormat()
    @JvmStatic fun formatter(): SimpleDateFormat = fileNameFormat()
    @JvmStatic fun dateTime(): SimpleDateFormat = fileNameFormat()
    @JvmStatic fun newDateFormat(): SimpleDateFormat = format("yyyyMMdd_HHmmss")

    @JvmStatic fun getTimeFormat(): SimpleDateFormat = format("HH:mm")
    @JvmStatic fun getTimeOnlyFormat(): SimpleDateFormat = getTimeFormat()
    @JvmStatic fun getLabelFormat(): SimpleDateFormat = getTimeFormat()

    /** Whether the phone shows time in 24 hours. */
    @JvmStatic fun is24HourFormat(): Boolean = android.text.format.DateFormat.is24HourFormat(Utils.getApp())
    @JvmStatic fun Is24Hourly(): Boolean = is24HourFormat()
    @JvmStatic fun getDefault24Hour(): Boolean = is24HourFormat()

    /** [milliseconds] as "HH:mm:ss", hours not wrapped at 24. */
    @JvmStatic fun formatDuration(milliseconds: Long): String = TimeUtil.formatDuration(milliseconds)
    @JvmStatic fun formatDuration(milliseconds: Int): String = formatDuration(milliseconds.toLong())

    /** [seconds] as "HH:mm:ss". */
    @JvmStatic fun formatTime(seconds: Int): String = formatDuration(seconds * 1000L)

    /** The minutes of a day: the points of a day's chart. */
    @JvmStatic fun getMinuteCount(): Int = 24 * 60

    /** The range of [timePeriod] around [calendar], moved by [offset] periods. */
    @JvmStatic
    fun getTimeRange(calendar: Calendar = Calendar.getInstance(), timePeriod: TimePeriod, offset: Int = 0): LongArray {
        val start = (calendar.clone() as Calendar).apply {
            when (timePeriod) {
                TimePeriod.HALF_HOUR -> {
                    set(Calendar.MINUTE, get(Calendar.MINUTE) / 30 * 30)
                    add(Calendar.MINUTE, 30 * offset)
                }
                TimePeriod.HOUR -> {
                    set(Calendar.MINUTE, 0)
                    add(Calendar.HOUR_OF_DAY, offset)
                }
                TimePeriod.ALL -> timeInMillis = 0
                else -> {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    when (timePeriod) {
                        TimePeriod.WEEK -> {
                            val fromMonday = (get(Calendar.DAY_OF_WEEK) + 5) % 7
                            add(Calendar.DAY_OF_MONTH, -fromMonday + 7 * offset)
                        }
                        TimePeriod.MONTH -> {
                            set(Calendar.DAY_OF_MONTH, 1)
                            add(Calendar.MONTH, offset)
                        }
                        TimePeriod.YEAR -> {
                            set(Calendar.DAY_OF_YEAR, 1)
                            add(Calendar.YEAR, offset)
                        }
                        else -> add(Calendar.DAY_OF_MONTH, offset)
                    }
                }
            }
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = (start.clone() as Calendar).apply {
            when (timePeriod) {
                TimePeriod.HALF_HOUR -> add(Calendar.MINUTE, 30)
                TimePeriod.HOUR -> add(Calendar.HOUR_OF_DAY, 1)
                TimePeriod.DAY -> add(Calendar.DAY_OF_MONTH, 1)
                TimePeriod.WEEK -> add(Calendar.DAY_OF_MONTH, 7)
                TimePeriod.MONTH -> add(Calendar.MONTH, 1)
                TimePeriod.YEAR -> add(Calendar.YEAR, 1)
                TimePeriod.ALL -> timeInMillis = Long.MAX_VALUE
            }
        }
        return longArrayOf(start.timeInMillis, end.timeInMillis)
    }

    /** The range of [period] around now. */
    @JvmStatic fun getTimeRange(period: TimePeriod): LongArray = getTimeRange(timePeriod = period)

    @JvmStatic
    @JvmOverloads
    fun getPeriodRange(calendar: Calendar, timePeriod: TimePeriod, offset: Int = 0): LongArray =
        getTimeRange(calendar, timePeriod, offset)

    @JvmStatic
    fun getRange(calendar: Calendar = Calendar.getInstance(), timePeriod: TimePeriod, offset: Int = 0): LongArray =
        getTimeRange(calendar, timePeriod, offset)

    /** The text of the period shown on a screen: a day, a week's first and last day, a month or a year. */
    @JvmStatic
    fun formatPeriod(calendar: Calendar, offset: Int, timePeriod: TimePeriod): String {
        val range = getTimeRange(calendar, timePeriod, offset)
        return when (timePeriod) {
            TimePeriod.WEEK -> format("MM/dd").let { "${it.format(Date(range[0]))}-${it.format(Date(range[1] - 1))}" }
            TimePeriod.MONTH -> format("yyyy-MM").format(Date(range[0]))
            TimePeriod.YEAR -> format("yyyy").format(Date(range[0]))
            TimePeriod.HOUR, TimePeriod.HALF_HOUR -> format("yyyy-MM-dd HH:mm").format(Date(range[0]))
            else -> dateFormat.format(Date(range[0]))
        }
    }

    /** The starts of the seven days of the week beginning at [weekStart]. */
    @JvmStatic fun getWeekDay(weekStart: Long): List<Long> = days(weekStart, 7)
    @JvmStatic fun formatWeekDay(weekStart: Long): List<Long> = getWeekDay(weekStart)
    @JvmStatic fun getDayOfWeek(weekStart: Long): List<Long> = getWeekDay(weekStart)

    /** The seven days of the week (from Monday) that holds [time], named. */
    @JvmStatic
    fun getWeekDays(time: Long): List<WeekDay> {
        val dayFormat = format("MM-dd")
        val weekFormat = format("EEE")
        val weekStart = getTimeRange(Calendar.getInstance().apply { timeInMillis = time }, TimePeriod.WEEK)[0]
        return getWeekDay(weekStart).map { WeekDay(it, dayFormat.format(Date(it)), weekFormat.format(Date(it))) }
    }

    /** The parts of a day name ("MM-dd"): month and day. */
    @JvmStatic fun splitDate(dayName: String): List<String> = dayName.split("-", "/")

    /** The starts of the days of the month beginning at [monthStart]. */
    @JvmStatic
    fun getMonthDays(monthStart: Long): List<Long> {
        val count = Calendar.getInstance().apply { timeInMillis = monthStart }.getActualMaximum(Calendar.DAY_OF_MONTH)
        return days(monthStart, count)
    }

    @JvmStatic fun getDaysInMonth(monthStart: Long): List<Long> = getMonthDays(monthStart)

    private fun days(start: Long, count: Int): List<Long> {
        val calendar = Calendar.getInstance().apply { timeInMillis = start }
        return List(count) { i -> (calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, i) }.timeInMillis }
    }

    /** Whole days from [start] to [end], both written in [pattern]; 0 when either does not parse. */
    @JvmStatic
    fun daysBetween(start: String, end: String, pattern: String): Int {
        val parser = format(pattern)
        val from = runCatching { parser.parse(start) }.getOrNull() ?: return 0
        val to = runCatching { parser.parse(end) }.getOrNull() ?: return 0
        return TimeUtil.daysBetween(
            Calendar.getInstance().apply { time = from },
            Calendar.getInstance().apply { time = to },
        )
    }

    /**
     * Counts down [millis] on [view] in [interval] steps: it shows the seconds left and takes no
     * clicks until the end, when its text comes back.
     */
    @JvmStatic
    fun startCountDown(activity: Activity?, millis: Long, interval: Long, view: TextView) {
        val text = view.text
        view.isEnabled = false
        object : CountDownTimer(millis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                if (activity?.isFinishing == true) {
                    cancel()
                    return
                }
                view.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                view.text = text
                view.isEnabled = true
            }
        }.start()
    }
}

/** The seven days of the week that holds [time], named (see DateFormats.getWeekDays). */
fun getWeekDays(time: Long): List<DateFormats.WeekDay> = DateFormats.getWeekDays(time)

/** The starts of the days of the month beginning at [monthStart]. */
fun daysInMonth(monthStart: Long): List<Long> = DateFormats.getMonthDays(monthStart)
