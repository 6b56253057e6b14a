/*
 * Final class with only a public no-argument constructor and no fields or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderG {
    public EmptyHolderG(){}

}
