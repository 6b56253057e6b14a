/*
 * Turns a caller's number pattern into one the inherited applyPattern accepts. Both constructors
 * first rewrite each "E0" as "E+0". Only the one-argument constructor then trims the result
 * through normalizePattern before applying it.
 */
package com.android.mltcode.paycertificationapi;

public class DecimalPattern extends NumberFormatBase {

    public static Logger2 logger = Logger2.getLogger(DecimalPattern.class);

    public static class PatternOptions {
    }

    public DecimalPattern(String pattern) {
        applyPattern(normalizePattern(replaceText(pattern, "E0", "E+0")));
    }

    public DecimalPattern(String pattern, PatternOptions options) {
        applyPattern(replaceText(pattern, "E0", "E+0"));
    }

    /**
     * Keeps the first character and the digit part of the pattern, followed by any
     * trailing ')' or '%' characters; falls back to "#.###" when there are no digits.
     */
    public final String normalizePattern(String str) {
        int indexOf = str.indexOf('#');
        int indexOf2 = str.indexOf('0');
        if (indexOf == -1 && indexOf2 == -1) {
            return "#.###";
        }
        // When neither '#' nor '0' sits at index 0 or 1, the text between the first character and
        // the first digit symbol is dropped. For example, "$ #,##0.00" has its first '#' at index
        // 2, so it becomes "$#,##0.00".
        if (!(indexOf == 0 || indexOf2 == 0 || indexOf == 1 || indexOf2 == 1)) {
            int min = Math.min(indexOf == -1 ? Integer.MAX_VALUE : indexOf, indexOf2 == -1 ? Integer.MAX_VALUE : indexOf2);
            str = new StringBuffer().append(str.charAt(0)).append(str.substring(min)).toString();
        }
        indexOf = str.lastIndexOf('#');
        indexOf2 = str.lastIndexOf('0');
        if (!(indexOf == str.length() || indexOf2 == str.length())) {
            // Cuts just after the last digit symbol, keeping only a run of ')' or '%' that follows
            // it. For example, "#0.0% off" has max 4, which moves past '%' to 5, giving "#0.0%".
            int max = Math.max(indexOf, indexOf2) + 1;
            for (; str.length() > max && (str.charAt(max) == ')' || str.charAt(max) == '%'); max++) {
            }
            str = str.substring(0, max);
        }
        return str;
    }
}
