/*
 * Final class with no members, so only its type can be used.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderA8 {}
