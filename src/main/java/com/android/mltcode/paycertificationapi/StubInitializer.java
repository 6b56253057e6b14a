/*
 * Exposes a static init method whose body is empty, so calling it does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class StubInitializer {
    public static void init() {
    }
}
