/*
 * Wear status codes on a singleton: 0 means not worn, 1 means worn.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class WearWayState {

    @NonNull
    public static final WearWayState INSTANCE = new WearWayState();

    public static final int NOT_WORN = 0;
    public static final int WORN = 1;

    private WearWayState() {
    }
}
