/*
 * Declares an empty final class with no fields or methods, so it carries no state.
 */
package com.android.mltcode.paycertificationapi;

public final class BlankHolder { }
