package com.android.mltcode.paycertificationapi;

/**
 * Deprecated together with its only method, so callers get deprecation warnings.
 */
@Deprecated
public interface ValueFormatter {

    /**
     * Formats the given value.
     *
     * @param value         The value to be formatted.
     * @param formatOptions Options describing the format context for the value.
     * @return The formatted value as a string.
     */
    @Deprecated
    String formatValue(float value, FormatOptions formatOptions);

}
