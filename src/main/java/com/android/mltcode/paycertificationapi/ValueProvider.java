package com.android.mltcode.paycertificationapi;

/**
 * Get and set access to a single SizingBase value.
 */
public interface ValueProvider {
    SizingBase getValue2();

    void setValue(SizingBase sizingBase);
}
