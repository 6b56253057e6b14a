/*
 * A final class with no members beyond the implicit public constructor.
 */
package com.android.mltcode.paycertificationapi;

public final class UtilityHolderB { }
