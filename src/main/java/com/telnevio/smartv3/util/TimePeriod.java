/*
 * Lists seven time spans, from half an hour up to all, and exposes them through a Kotlin
 * EnumEntries list built once from values().
 */
package com.telnevio.smartv3.util;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimePeriod {
    HALF_HOUR,
    HOUR,
    DAY,
    WEEK,
    MONTH,
    YEAR,
    ALL;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<TimePeriod> getEntries() {
        return ENTRIES;
    }
}
