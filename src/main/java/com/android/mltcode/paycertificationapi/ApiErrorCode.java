/*
 * Final class with no members; it holds no state.
 */
package com.android.mltcode.paycertificationapi;

public final class ApiErrorCode {

}
