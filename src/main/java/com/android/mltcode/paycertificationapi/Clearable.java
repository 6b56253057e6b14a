/*
 * Declares a single no-argument clear operation for implementing classes.
 */
package com.android.mltcode.paycertificationapi;

public interface Clearable
{
    void clear();
}
