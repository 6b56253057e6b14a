/*
 * Integer codes for three kinds of button press (short 0, long 1 and double 2), kept on a
 * singleton.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class MatchButtomType {

    @NonNull
    public static final MatchButtomType INSTANCE = new MatchButtomType();

    public static final int SHORT_PRESS = 0;
    public static final int LONG_PRESS = 1;
    public static final int DOUBLE_PRESS = 2;

    private MatchButtomType() {
    }
}
