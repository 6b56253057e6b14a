/*
 * Declares a contract for objects that expose their contents as a byte array.
 */
package com.android.mltcode.paycertificationapi;

public interface DataHolder {
    byte[] getData();
}
