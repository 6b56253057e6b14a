/*
 * Holds a byte array behind a public field and a getter.
 */
package com.android.mltcode.paycertificationapi;

public class DataPayload {
    public byte[] data;

    public DataPayload(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
