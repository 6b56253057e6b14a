/*
 * Declares a date formatter exposing its pattern, locale and time zone. It renders milliseconds, a
 * Calendar or a Date to a new String, or appends it to a caller's Appendable, returned with its
 * own type for chaining. It also offers StringBuffer forms, several marked deprecated, and a
 * generic Object form taking a FieldPosition.
 */
package com.android.mltcode.paycertificationapi;

import java.text.FieldPosition;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public interface DatePatternFormatter {
    <B extends Appendable> B format(long millis, B buf);

    <B extends Appendable> B format(Calendar calendar, B buf);

    <B extends Appendable> B format(Date date, B buf);

    String format(long millis);

    String format(Calendar calendar);

    String format(Date date);

    @Deprecated
    StringBuffer format(long millis, StringBuffer stringBuffer);

    StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition);

    @Deprecated
    StringBuffer format(Calendar calendar, StringBuffer stringBuffer);

    @Deprecated
    StringBuffer format(Date date, StringBuffer stringBuffer);

    Locale getLocale();

    String getPattern();

    TimeZone getTimeZone();
}
