/*
 * Five heart-rate zones ordered from lowest to highest effort, each carrying a zone number.
 */
package com.valrevia.smable3.entity;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HrZone {
    LOW(1),
    NORMAL(2),
    MODERATE(3),
    HARD(4),
    MAXIMUM(5);

    /**
     * Built once from values(), so getEntries returns this shared list rather than a fresh array
     * per call.
     */
    private static final EnumEntries<HrZone> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Zone numbers run 1 to 5, each its ordinal plus one: HARD has ordinal 3 and zone 4.
     */
    private final int zone;

    HrZone(int zone) {
        this.zone = zone;
    }

    @NonNull
    public static EnumEntries<HrZone> getEntries() {
        return ENTRIES;
    }

    public int getZone() {
        return zone;
    }
}
