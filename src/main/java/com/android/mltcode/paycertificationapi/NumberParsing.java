/*
 * Static facade in which each method passes its arguments unchanged to ParseUtils or VersionInfo
 * and returns that result. Defaults, range limits and the handling of bad text are all decided
 * there, not here.
 */
package com.android.mltcode.paycertificationapi;

public final class NumberParsing {

    public static final long parseLong(@NotNull String value, long defaultValue, long minValue, long maxValue) {
        return ParseUtils.parseLong(value, defaultValue, minValue, maxValue);
    }

    /**
     * Unlike parseLong, this also takes flags and an extra Object, and both are forwarded exactly
     * as given.
     */
    public static long parseLongWithMask(
            String value,
            long defaultValue,
            long minValue,
            long maxValue,
            int flags,
            Object unused
    ) {
        return ParseUtils.parseLongWithMask(value, defaultValue, minValue, maxValue, flags, unused);
    }

    public static final int parseInt(@NotNull String value, int defaultValue, int minValue, int maxValue) {
        return ParseUtils.parseInt(value, defaultValue, minValue, maxValue);
    }

    /**
     * The int counterpart of parseLongWithMask, forwarding flags and the extra Object the same
     * way.
     */
    public static int parseIntWithMask(
            String value,
            int defaultValue,
            int minValue,
            int maxValue,
            int flags,
            Object unused
    ) {
        return ParseUtils.parseIntWithMask(value, defaultValue, minValue, maxValue, flags, unused);
    }

    /**
     * Argument order is kept, with left passed first and right second.
     */
    @NotNull
    public static final String combineStrings(@NotNull String left, @NotNull String right) {
        return ParseUtils.combineStrings(left, right);
    }

    public static final boolean parseFlag(@NotNull String value, boolean defaultValue) {
        return ParseUtils.parseFlag(value, defaultValue);
    }

    /**
     * Reads from VersionInfo rather than ParseUtils and takes no input.
     */
    public static final int getVersionCode() {
        return VersionInfo.getVersionCode();
    }

    @Nullable2
    public static final String transformString(@NotNull String value) {
        return VersionInfo.transformString(value);
    }
}
