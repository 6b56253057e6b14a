/*
 * Carries a number-format pattern string for PatternFormat, together with constants for fraction
 * patterns and bracketed locale-code patterns. The single-argument constructor also builds a
 * java.text.DecimalFormat from the pattern, so a pattern it cannot parse throws
 * IllegalArgumentException. The constructor that takes Options performs no such check.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DecimalFormat;

public class NumberFormatPattern extends PatternFormat implements Initializable {

    public static final PatternFormat.Options defaultOptions = new PatternFormat.Options();
    /**
     * U+FFFD is the Unicode replacement character, and the same character appears inside three of
     * the locale-code constants below.
     */
    public static final String REPLACEMENT_CHARACTER = "\ufffd";
    public static final String FRACTION_UP_TO_THREE_DIGITS = "???/???";
    public static final String FRACTION_HALVES = "?/2";
    public static final String FRACTION_QUARTERS = "?/4";
    public static final String FRACTION_EIGHTHS = "?/8";
    public static final String FRACTION_SIXTEENTHS = "?/16";
    public static final String FRACTION_TENTHS = "?/10";
    public static final String FRACTION_HUNDREDTHS = "?/100";

    public static final String LOCALE_CODE_1 = "[$\ufffd-1]";
    public static final String LOCALE_CODE_2 = "[$\ufffd-2]";
    public static final String LOCALE_CODE_409 = "[$$-409]";
    public static final String LOCALE_CODE_411 = "[$\ufffd-411]";

    public NumberFormatPattern(String format) {
        super(format);
        // Rejects an invalid pattern early
        new DecimalFormat(format);
    }

    /**
     * Unlike the other constructor, no DecimalFormat is built, so a pattern DecimalFormat would
     * reject is accepted here.
     */
    public NumberFormatPattern(String format, PatternFormat.Options options) {
        super(format, options);
    }
}
