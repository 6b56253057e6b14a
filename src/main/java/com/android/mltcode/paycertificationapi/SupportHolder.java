/*
 * Declares an empty final class with a public no-argument constructor.
 */
package com.android.mltcode.paycertificationapi;

public final class SupportHolder {
    public SupportHolder() {
    }
}
