/*
 * Eleven color codes, numbered 0 through 10, held as constants on a singleton.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class MatchColor {

    @NonNull
    public static final MatchColor INSTANCE = new MatchColor();

    public static final int RED = 0;
    public static final int BLUE = 1;
    public static final int GREEN = 2;
    public static final int YELLOW = 3;
    public static final int ORANGE = 4;
    public static final int PURPLE = 5;
    public static final int PINK = 6;
    public static final int BROWN = 7;
    public static final int GREY = 8;
    public static final int BLACK = 9;
    public static final int WHITE = 10;
    /**
     * MAX equals the color count, 11, one past WHITE, so a valid code satisfies 0 <= code < MAX.
     */
    public static final int MAX = 11;

    private MatchColor() {
    }
}
