/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyStubFour {

}
