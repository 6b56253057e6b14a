/*
 * Holds one shared constant, a default limit of 10.
 */
package com.android.mltcode.paycertificationapi;

public final class Limits {
    public static final int DEFAULT_LIMIT = 10;
}
