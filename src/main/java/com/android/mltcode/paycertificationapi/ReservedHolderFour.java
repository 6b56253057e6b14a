/*
 * Final class with no declared members; it holds no state or behaviour.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedHolderFour {
}
