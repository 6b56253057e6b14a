/*
 * Null-tolerant wrappers over Java regex replacement: each replace method returns the original
 * unchanged when the input, regex or replacement is null, and otherwise delegates to String or
 * Matcher replacement. Each remove method calls its replace counterpart with an empty replacement,
 * so it inherits the same null handling and regex semantics.
 */
package com.android.mltcode.paycertificationapi;

import java.util.regex.Pattern;

public class StringReplaceUtils {
    public static String removeFirst(String original, String regex) {
        return replaceFirst(original, regex, "");
    }

    /**
     * The regex is compiled on every call, and the replacement is parsed for $ group references
     * and backslash escapes, so a literal $ must be escaped; for example, replaceFirst("a1b2",
     * "\\d", "#") gives "a#b2".
     */
    public static String replaceFirst(String original, String regex, String replacement) {
        if (original == null || regex == null || replacement == null) {
            return original;
        }
        return original.replaceFirst(regex, replacement);
    }

    public static String removeAllPattern(String original, Pattern pattern) {
        return replaceAllPattern(original, pattern, "");
    }

    /**
     * A precompiled Pattern avoids recompiling on each call and keeps whatever flags it was
     * compiled with.
     */
    public static String replaceAllPattern(String original, Pattern pattern, String replacement) {
        if (original == null || pattern == null || replacement == null) {
            return original;
        }
        return pattern.matcher(original).replaceAll(replacement);
    }

    public static String removeAllIgnoreCase(String original, String regex) {
        return replaceAllIgnoreCase(original, regex, "");
    }

    /**
     * Every match is replaced; for example, replaceAllRegex("a1b2", "\\d", "") gives "ab".
     */
    public static String replaceAllRegex(String original, String regex, String replacement) {
        if (original == null || regex == null || replacement == null) {
            return original;
        }
        return original.replaceAll(regex, replacement);
    }

    public static String removeAllRegex(String original, String regex) {
        return replaceAllRegex(original, regex, "");
    }

    public static String removeFirstPattern(String original, Pattern pattern) {
        return replaceFirstPattern(original, pattern, "");
    }

    /**
     * The flags are fixed here and the pattern is recompiled per call; for example,
     * replaceAllIgnoreCase("A\nb", "a.b", "x") gives "x", whereas without DOTALL the newline would
     * block the match.
     */
    public static String replaceAllIgnoreCase(String original, String regex, String replacement) {
        if (original == null || regex == null || replacement == null) {
            return original;
        }
        // DOTALL: '.' also matches line terminators
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(original).replaceAll(replacement);
    }

    /**
     * Only the first match is replaced, using the Pattern's own flags.
     */
    public static String replaceFirstPattern(String original, Pattern pattern, String replacement) {
        if (original == null || pattern == null || replacement == null) {
            return original;
        }
        return pattern.matcher(original).replaceFirst(replacement);
    }
}
