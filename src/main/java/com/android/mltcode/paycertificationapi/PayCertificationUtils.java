/*
 * Holds a static reset method whose body is empty, so calling it does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class PayCertificationUtils {
    public static void reset() {
    }
}
