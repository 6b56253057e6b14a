/*
 * Immutable Resettable holding one int code whose reset does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class CodedValue implements Resettable {
    public final int code;

    public CodedValue(int code) {
        this.code = code;
    }

    @Override
    public void reset() {
    }

    @Override
    public int getStatus() {
        // getStatus always returns the code given at construction, since nothing ever changes it.
        return this.code;
    }
}
