/*
 * Final class with no members and no state.
 */
package com.android.mltcode.paycertificationapi;

public final class PaymentRecord {

}
