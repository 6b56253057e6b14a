/*
 * Connection-state codes held as constants on a singleton; DISCONNECTED is -1, while CONNECTED is
 * 0 and READY is 1.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class BleState {

    @NonNull
    public static final BleState INSTANCE = new BleState();

    public static final int CONNECTED = 0;
    public static final int READY = 1;
    public static final int DISCONNECTED = -1;

    private BleState() {
    }
}
