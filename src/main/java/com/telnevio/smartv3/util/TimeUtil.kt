/*
 * Formats minute counts and millisecond durations as text, counts days between two calendars,
 * builds a calendar from a 1-based month, and drives a recording timer. The timer flow uses
 * transformLatest, so each new speaking state cancels the previous ticker: a true state restarts
 * counting from zero and a false state emits nothing.
 */
package com.telnevio.smartv3.util

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * 时间工具类
 */
object TimeUtil {

    /**
     * 分钟数  转  小时分钟数
     *
     *  min = 70   -》1时10分
     *
     *  min = 50   -》50分
     */
    fun formatHourMinute(min: Int): String {
        // Integer division splits the count, e.g. 70 gives hour 1 and minute 10, so "1时10分".
        val hour = min / 60
        val minute = min % 60
        return if (hour > 0) {
            "$hour"+"时" + "$minute"+"分"
        } else {
            "$minute"+"分"
        }
    }

    /**
     * 分钟数（可为负）  转  小时分钟数
     *
     *  负数取绝对值格式化，并在前面加 "-"
     */
    fun formatSignedHourMinute(min: Int): String {

        return if (min > 0) formatHourMinute(min)
        else {
            val str = formatHourMinute(abs(min))
            // Zero falls through to abs and returns "0分" with no minus sign.
            if (min == 0)
                str
            else "-$str"
        }

    }

    /**
     * 毫秒 格式化  00:00:00
     */
    fun formatDuration(milliSecond: Long): String {
        // E.g. 3723000 ms gives 1, 2, 3, so "01:02:03"; %02d pads but does not cap, so 100 or more
        // hours print in full.
        val hour = (milliSecond / (60 * 60 * 1000)).toInt()
        val minute = ((milliSecond % (60 * 60 * 1000)) / (60 * 1000)).toInt()
        val second = (milliSecond % (60 * 1000) / 1000).toInt()
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }


    /**
     * 两个日期  差多少天   简单计算
     */
    fun daysBetween(start: Calendar, end: Calendar): Int {
        val duration = end.timeInMillis - start.timeInMillis
        val days: Long = TimeUnit.MILLISECONDS.toDays(duration)
        // Any leftover whole hour rounds the day count up, but a leftover under an hour is
        // dropped, e.g. 1 day 5 hours gives 2 while 1 day 30 minutes gives 1.
        val hours = TimeUnit.MILLISECONDS.toHours(duration) % 24
        return if (hours > 0) (days + 1).toInt() else days.toInt()
    }


    /**
     * 用于录音时间 更新
     */
    fun audioTimeFlow(
        isSpeaking: StateFlow<Boolean>,
        interval: Long = 1000
    ): Flow<String> {
        return isSpeaking.transformLatest {
            if (!it) {
                emitAll(emptyFlow())
            } else {
                emitAll(flow<String> {
                    var start = 0L
                    // The first value, "00:00:01" at the default 1000 ms, appears only after one
                    // interval; the loop runs until the next state cancels it.
                    delay(interval)
                    while (true) {
                        start += interval
                        emit(formatDuration(start))
                        delay(interval)
                    }
                })
            }
        }
    }


    /**
     * 创建日期实体 (月份从1开始）
     */
    fun createDate(year: Int, month: Int, day: Int): Calendar {
        val date = Calendar.getInstance()
        // Clearing the time fields gives midnight of that date instead of keeping the current time
        // of day.
        date.clear()
        date.set(year, month - 1, day)
        return date
    }



}
