/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedFour {}
