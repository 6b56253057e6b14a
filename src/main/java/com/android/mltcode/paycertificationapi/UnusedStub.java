/*
 * Declares an empty final class; it holds no state or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class UnusedStub {}
