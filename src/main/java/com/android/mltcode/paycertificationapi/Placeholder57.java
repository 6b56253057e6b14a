/*
 * Final class whose only member, `noop`, is a static method that does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class Placeholder57 {
    public static void noop() {}
}
