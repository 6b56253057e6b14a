/*
 * Defines a DecimalPattern subtype that also implements Lifecycle2. It carries public
 * pattern-string constants and one shared default PatternOptions instance. Both constructors pass
 * the pattern, and optionally the options, to the superclass.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DecimalFormat;

public class ExcelFormat extends DecimalPattern implements Lifecycle2 {
    public static final String FORMAT_CHINESE_DATE = "[$\ufffd-411]";
    public static final String FORMAT_UNKNOWN_FRACTION = "???/???";
    public static final String FORMAT_US_DATE = "[$$-409]";
    public static final String FRACTION_1 = "[$\ufffd-1]";
    public static final String FRACTION_10 = "?/10";
    public static final String FRACTION_100 = "?/100";
    public static final String FRACTION_16 = "?/16";
    public static final String FRACTION_2 = "[$\ufffd-2]";
    public static final String FRACTION_4 = "?/4";
    public static final String FRACTION_8 = "?/8";
    public static final String FRACTION_TWO = "?/2";
    public static final PatternOptions defaultOptions = new PatternOptions();
    public static final String REPLACEMENT_CHAR = "\ufffd";

    public ExcelFormat(String str) {
        super(str);
        // Only the one-argument constructor runs the pattern through java.text.DecimalFormat,
        // which throws IllegalArgumentException for a malformed pattern.
        new DecimalFormat(str);
    }

    public ExcelFormat(String str, PatternOptions options) {
        super(str, options);
    }
}
