/*
 * Lists three permission outcomes and exposes them through a Kotlin EnumEntries list built once
 * from values() when the class loads.
 */
package com.brinomex.androidbase.extension;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    DENIED_FOREVER;

    private static final EnumEntries<PermissionStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<PermissionStatus> getEntries() {
        return ENTRIES;
    }
}
