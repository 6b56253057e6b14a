/*
 * Static helpers that format an epoch time with a pattern and render a seconds count as mm:ss or
 * hh:mm:ss, zero-padded by twoDigits.
 */
package com.android.mltcode.paycertificationapi;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final public class TimeFormatter {

    /**
     * An empty or null pattern yields an empty string; otherwise the default locale and the
     * formatter's default time zone apply.
     */
    public static String formatDate(long time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }

        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        return format.format(date);
    }

    /**
     * @param duration 单位秒
     * @return 运动时间 XX:XX:XX  XX:XX
     */

    public static String formatDuration(long duration) {

        // Zero or negative durations format as "00:00".
        if (duration <= 0) {
            return "00:00";
        }

        int min = (int) duration / 60;
        // Under an hour: 75 gives min 1 and second 15, so "01:15".
        if (min < 60) {
            int second = (int) duration % 60;
            return twoDigits(min) + ":" + twoDigits(second);
        } else {
            int hour = min / 60;
            // Beyond 99 hours, that is 360000 seconds or more, the output is capped at "99:59:59".
            if (hour > 99) {
                return "99:59:59";
            } else {
                int minute = min % 60;
                // 3725 gives hour 1, minute 2 and second 3725 - 3600 - 120 = 5, so "01:02:05".
                int second = (int) (duration - hour * 3600 - minute * 60);

                return twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
            }
        }
    }

    /**
     * Pads only 0 to 9 with a leading zero; negatives and values of 10 or more are returned
     * unchanged.
     */
    public static String twoDigits(int value) {
        if (value >= 0 && value < 10) {
            return "0" + Integer.toString(value);
        } else {
            return value + "";
        }
    }


}
