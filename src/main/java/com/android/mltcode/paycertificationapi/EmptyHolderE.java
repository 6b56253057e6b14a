/*
 * Final class with only a public no-argument constructor; it declares no fields or methods.
 */
package com.android.mltcode.paycertificationapi;

@SuppressWarnings("WeakerAccess")
public final class EmptyHolderE {

    public EmptyHolderE(){}

}
