/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyStubH {

}
