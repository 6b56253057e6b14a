/*
 * Provides one static method whose call has no effect.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelper3 {
    
    public static void noOp() {
        // No operation
    }
}
