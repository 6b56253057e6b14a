/*
 * Offers one static method whose body is empty, so calling it has no effect.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelper2 {
    public static void noOp() {
    }
}
