/*
 * Final class with no fields, methods or state.
 */
package com.android.mltcode.paycertificationapi;

public final class AccountLimits {

}
