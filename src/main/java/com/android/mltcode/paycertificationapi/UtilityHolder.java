/*
 * Final class with only a public no-argument constructor and no state.
 */
package com.android.mltcode.paycertificationapi;

public final class UtilityHolder {
    public UtilityHolder() {
    }
}
