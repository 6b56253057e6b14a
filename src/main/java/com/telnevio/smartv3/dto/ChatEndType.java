/*
 * Names two chat end states with integer flags. Ended is declared first but carries flag 1, so a
 * flag must be read through getFlag and not taken from the ordinal.
 */
package com.telnevio.smartv3.dto;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

public enum ChatEndType {
    Ended(1),
    Sending(0);
    
    private static final EnumEntries<ChatEndType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int flag;

    ChatEndType(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return this.flag;
    }

    @NotNull
    public static EnumEntries<ChatEndType> getEntries() {
        return entries;
    }
}
