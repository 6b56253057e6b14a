/*
 * Holds a single compile-time integer constant whose value is 1.
 */
package com.android.mltcode.paycertificationapi;

public final class ConstantsHolder5 {
    public static final int DEFAULT_FLAG = 1;
}
