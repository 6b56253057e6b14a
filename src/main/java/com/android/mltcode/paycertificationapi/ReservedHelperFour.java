/*
 * Final class with no members; it holds no state and cannot be subclassed.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedHelperFour {
}
