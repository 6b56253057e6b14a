/*
 * Holds a date formatter built from an optional time zone, locale and pattern. Each constructor
 * and setter stores its field and then calls refreshFormat, which rebuilds the shared DateFormat
 * so the fields and the formatter stay in step. format and parse use that instance while holding
 * the object lock, while formatWithPattern and parseWithPattern work on a clone with a one-off
 * pattern. setDateFormat installs a caller's formatter only until the next refresh.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ConfigurableDateFormat {
    public TimeZone timeZone = null;
    public Locale locale = null;
    public String pattern = null;

    /**
     * Replaced on every refreshFormat call, so a formatter given to setDateFormat is lost when a
     * setter runs.
     */
    public DateFormat dateFormat = null;

    public ConfigurableDateFormat() {
        refreshFormat();
    }

    public ConfigurableDateFormat(TimeZone tz) {
        timeZone = tz;
        refreshFormat();
    }

    public ConfigurableDateFormat(Locale locale) {
        this.locale = locale;
        refreshFormat();
    }

    public ConfigurableDateFormat(String pattern) {
        this.pattern = pattern;
        refreshFormat();
    }

    public ConfigurableDateFormat(TimeZone tz, Locale locale) {
        timeZone = tz;
        this.locale = locale;
        refreshFormat();
    }

    public ConfigurableDateFormat(TimeZone tz, String pattern) {
        timeZone = tz;
        this.pattern = pattern;
        refreshFormat();
    }

    public ConfigurableDateFormat(Locale locale, String pattern) {
        this.locale = locale;
        this.pattern = pattern;
        refreshFormat();
    }

    public ConfigurableDateFormat(TimeZone tz, Locale locale, String pattern) {
        timeZone = tz;
        this.locale = locale;
        this.pattern = pattern;
        refreshFormat();
    }

    public String formatWithPattern(Date date, String pattern) {
        // Only this getter is synchronized here. Cloning before applyPattern keeps the shared
        // formatter's pattern unchanged. A formatter that is not a SimpleDateFormat is used as is,
        // and the pattern argument has no effect.
        DateFormat d = getDateFormat();
        if (d instanceof SimpleDateFormat) {
            d = (SimpleDateFormat) d.clone();
            ((SimpleDateFormat) d).applyPattern(pattern);
        }
        return d.format(date);
    }

    public synchronized TimeZone getTimeZone() {
        return timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    public synchronized String format(Date date) {
        return getDateFormat().format(date);
    }

    public synchronized void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public synchronized String getPattern() {
        return pattern;
    }

    public synchronized Locale getLocale() {
        return locale == null ? Locale.getDefault() : locale;
    }

    public synchronized String getPatternText() {
        return pattern;
    }

    public final synchronized void refreshFormat() {
        // Locale and zone come through the getters, so null fields take the JVM defaults as they
        // stand at this call, and a later change to a default needs another refresh.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, getLocale());
        dateFormat.setTimeZone(getTimeZone());

        // Applying a pattern replaces the FULL styles completely. A formatter that is not a
        // SimpleDateFormat makes this cast throw ClassCastException.
        if (pattern != null) {
            ((SimpleDateFormat) dateFormat).applyPattern(pattern);
        }
    }

    public synchronized void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        refreshFormat();
    }

    public synchronized void setLocale(Locale locale) {
        this.locale = locale;
        refreshFormat();
    }

    public synchronized void setPattern(String pattern) {
        this.pattern = pattern;
        refreshFormat();
    }

    public synchronized DateFormat getDateFormat() {
        return dateFormat;
    }

    public synchronized void setPatternText(String patternText) {
        pattern = patternText;
        refreshFormat();
    }

    public Date parseWithPattern(String sourceText, String pattern) throws ParseException {
        DateFormat d = getDateFormat();
        // Uses the same clone-then-apply steps as formatWithPattern, so parsing with a one-off
        // pattern leaves the shared formatter alone.
        if (d instanceof SimpleDateFormat) {
            d = (SimpleDateFormat) d.clone();
            ((SimpleDateFormat) d).applyPattern(pattern);
        }
        return d.parse(sourceText);
    }

    public synchronized Date parse(String sourceText) throws ParseException {
        return getDateFormat().parse(sourceText);
    }
}
