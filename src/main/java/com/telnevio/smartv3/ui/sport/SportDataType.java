/*
 * Enumerates the kinds of sport metrics the screens work with.
 */
package com.telnevio.smartv3.ui.sport;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

public enum SportDataType {
    TIME,
    DISTANCE,
    CALORIES,
    STEP,
    SPM,
    PACE,
    SPEED,
    ALTITUDE,
    HEARTRATE;

    /**
     * Built once from values(), so getEntries hands back the same shared list on every call.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SportDataType> getEntries() {
        return ENTRIES;
    }
}
