/*
 * Contract for BLE data that can serialise itself into a non-null byte array.
 */
package com.brinomex.baseble.data;

import androidx.annotation.NonNull;

public interface BleBuffer {
    @NonNull
    byte[] toByteArray();
}
