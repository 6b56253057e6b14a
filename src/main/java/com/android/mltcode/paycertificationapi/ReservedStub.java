/*
 * Declares a final class with no fields or methods declared.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedStub {
}
