/*
 * Holds a single function type, THIRD_PARTY_AI_ASSISTANT, with flag 1001, so getEntries lists
 * exactly one value. A new type needs a new constant with its own flag.
 */
package com.telnevio.smartv3.dto;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

public enum FunctionType {
    THIRD_PARTY_AI_ASSISTANT(1001);
    
    private static final EnumEntries<FunctionType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int flag;

    FunctionType(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return this.flag;
    }

    @NotNull
    public static EnumEntries<FunctionType> getEntries() {
        return entries;
    }
}
