package com.android.mltcode.paycertificationapi;

public final class CodedValue implements Resettable {
    public final int code;

    public CodedValue(int i) {
        this.code = i;
    }

    @Override
    public void reset() {
    }

    @Override
    public int getStatus() {
        return this.code;
    }
}
