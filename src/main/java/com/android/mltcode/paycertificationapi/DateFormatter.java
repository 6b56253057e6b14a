package com.android.mltcode.paycertificationapi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats timestamps as date strings.
 */
public class DateFormatter {

    /**
     * Returns a date in the provided format.
     */
    public static String format(long timeInMillis, String format) {
        // Output depends on the default time zone and locale, so the same millis can format
        // differently per device.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        Date date = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
}
