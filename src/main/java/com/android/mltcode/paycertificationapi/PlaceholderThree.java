/*
 * Has no declared members; being final, nothing can extend it.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderThree {

}
