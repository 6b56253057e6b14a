package com.android.mltcode.paycertificationapi;

public interface Converter2<I, O> {
    public O execute(I input);
    public I convertBack(O input);
}
