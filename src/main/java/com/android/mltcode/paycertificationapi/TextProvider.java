/*
 * Declares a single method through which implementers supply a label string.
 */
package com.android.mltcode.paycertificationapi;

public interface TextProvider {
    String getLabel();
}
