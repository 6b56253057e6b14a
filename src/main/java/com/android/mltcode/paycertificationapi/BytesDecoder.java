/*
 * Turns a byte array into a String using the AppCharsets.DEFAULT charset.
 */
package com.android.mltcode.paycertificationapi;

public class BytesDecoder {

    public static String decode(byte[] bytes) {
        return new String(bytes, AppCharsets.DEFAULT);
    }

}
