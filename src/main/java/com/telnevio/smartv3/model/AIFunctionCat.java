/*
 * Lists AI function categories, each paired with an int code from 0 to 3 that getCat returns;
 * getEntries exposes the constants as a list.
 */
package com.telnevio.smartv3.model;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;


public enum AIFunctionCat {
    ALL(0),
    LIFE(1),
    WORK(2),
    AMUSEMENT(3);

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int cat;

    AIFunctionCat(int cat) {
        this.cat = cat;
    }

    @NotNull
    public static EnumEntries<AIFunctionCat> getEntries() {
        return ENTRIES;
    }

    public final int getCat() {
        return this.cat;
    }
}
