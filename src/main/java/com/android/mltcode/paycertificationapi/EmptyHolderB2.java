/*
 * Final class with only a public no-argument constructor, holding no state or behaviour.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderB2 {
    public EmptyHolderB2(){}

}
