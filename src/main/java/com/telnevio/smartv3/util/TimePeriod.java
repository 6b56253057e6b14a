package com.telnevio.smartv3.util;

import com.android.mltcode.paycertificationapi.NonNull2;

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

    /**
     * Built once from values(); every getEntries call returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<TimePeriod> getEntries() {
        return $ENTRIES;
    }
}
