/*
 * Exposes a static shared instance whose isAvailable check returns true unconditionally.
 */
package com.android.mltcode.paycertificationapi;

public final class SingletonFlag {
    @NonNull2
    public static final SingletonFlag instance = new SingletonFlag();

    public boolean isAvailable() {
        return true;
    }
}
