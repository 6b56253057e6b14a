/*
 * Single-method contract that turns any object into a String.
 */
package com.android.mltcode.paycertificationapi;

public interface ObjectFormatter {
    String format(Object obj);
}
