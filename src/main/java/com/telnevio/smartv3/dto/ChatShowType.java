/*
 * Two chat display types, FROM and TO, carry flags 1 and 2, each its ordinal plus one. The enum
 * offers no lookup from a flag back to a value.
 */
package com.telnevio.smartv3.dto;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

public enum ChatShowType {
    FROM(1),
    TO(2);
    
    private static final EnumEntries<ChatShowType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int flag;

    ChatShowType(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return this.flag;
    }

    @NotNull
    public static EnumEntries<ChatShowType> getEntries() {
        return entries;
    }
}
