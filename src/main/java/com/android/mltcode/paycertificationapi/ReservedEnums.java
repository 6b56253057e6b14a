/*
 * Final class with no declared members; only the implicit constructor exists.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedEnums {
}
