/*
 * Returns or removes a string's last character: "abc" gives "c" and "ab". An empty string throws
 * StringIndexOutOfBoundsException.
 */
package com.android.mltcode.paycertificationapi;

public class StringEdgeUtils {
    public static String lastChar(String s) {
        return s.substring(s.length() - 1);
    }

    public static String dropLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }
}
