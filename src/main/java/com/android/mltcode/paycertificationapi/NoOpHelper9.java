/*
 * Holds a single static method whose body does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelper9 {

    public static void noOp() {}
}
