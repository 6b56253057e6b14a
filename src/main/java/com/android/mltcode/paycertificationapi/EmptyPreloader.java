/*
 * Holds a static init hook with an empty body, so calling it only makes the class load.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyPreloader {
    public static void init() {
    }
}
