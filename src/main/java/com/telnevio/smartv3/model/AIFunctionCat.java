package com.telnevio.smartv3.model;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

import kotlin.enums.oIX0oI;

public enum AIFunctionCat {
    ALL(0),
    LIFE(1),
    WORK(2),
    AMUSEMENT(3);

    private static final EnumEntries $ENTRIES = oIX0oI.I0Io(values());
    /**
     * This is the numeric category code, from 0 for ALL to 3 for AMUSEMENT.
     */
    private final int cat;

    AIFunctionCat(int i) {
        this.cat = i;
    }

    @NotNull
    public static EnumEntries<AIFunctionCat> getEntries() {
        return $ENTRIES;
    }

    public final int getCat() {
        return this.cat;
    }
}
