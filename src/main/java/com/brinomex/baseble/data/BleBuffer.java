package com.brinomex.baseble.data;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Anything that can be written as raw bytes. toByteArray() is annotated never to return null.
 */
public interface BleBuffer {
    @NonNull2
    byte[] toByteArray();
}
