/*
 * Lists left, right and both-sides choices with int model codes 1, 2 and 3, and exposes them
 * through a cached EnumEntries list built once from values().
 */
package com.telnevio.smartv3.model;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum LeftAndRightPlayControl {
    LEFT(1),
    RIGHT(2),
    LEFT_AND_RIGHT(3);
    
    private static final EnumEntries<LeftAndRightPlayControl> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Code returned by getModel. LEFT_AND_RIGHT's 3 equals LEFT's 1 plus RIGHT's 2.
     */
    private final int model;

    LeftAndRightPlayControl(int model) {
        this.model = model;
    }

    @NotNull
    public static EnumEntries<LeftAndRightPlayControl> getEntries() {
        return ENTRIES;
    }

    public final int getModel() {
        return this.model;
    }
}
