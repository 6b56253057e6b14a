/*
 * Contract for objects that can render their contents as a byte array.
 */
package com.android.mltcode.paycertificationapi;

public interface ByteProvider {
    byte[] toByteArray();
}
