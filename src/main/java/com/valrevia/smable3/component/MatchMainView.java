/*
 * Integer codes for three main-view styles (original 0, high visibility 1 and daylight 2), held as
 * singleton constants.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class MatchMainView {

    @NonNull
    public static final MatchMainView INSTANCE = new MatchMainView();

    public static final int ORIGINAL = 0;
    public static final int HIGH_VISIBILITY = 1;
    public static final int DAYLIGHT = 2;

    private MatchMainView() {
    }
}
