/*
 * Regular-expression fragments for the parts of a printf-style format string; FORMAT combines the
 * same pieces to match a whole string.
 */
package com.android.mltcode.paycertificationapi;

public class FormatRegex {

    @LanguageHint("RegExp")
    public static final String WIDTH = "(?:\\d+)?";

    @LanguageHint("RegExp")
    public static final String FLAGS = "(?:[-#+ 0,(<]*)?";

    /**
     * A specifier is % followed by an optional index, flags, width, precision and t/T prefix, then
     * one conversion letter or %, so %1$-5.2f matches.
     */
    @LanguageHint("RegExp")
    public static final String FORMAT = "(?:[^%]|%%|(?:%(?:\\d+\\$)?(?:[-#+ 0,(<]*)?(?:\\d+)?(?:\\.\\d+)?(?:[tT])?(?:[a-zA-Z%])))*";

    @LanguageHint("RegExp")
    public static final String CONVERSION = "(?:[tT])?(?:[a-zA-Z%])";

    @LanguageHint("RegExp")
    public static final String LITERAL_TEXT = "[^%]|%%";


    @LanguageHint("RegExp")
    public static final String ARGUMENT_INDEX = "(?:\\d+\\$)?";

    @LanguageHint("RegExp")
    public static final String PRECISION = "(?:\\.\\d+)?";
}
