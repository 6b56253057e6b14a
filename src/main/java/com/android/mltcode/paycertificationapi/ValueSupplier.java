/*
 * Declares one method that yields a ValueResult when called.
 */
package com.android.mltcode.paycertificationapi;

public interface ValueSupplier {

    public ValueResult getValue();
}
