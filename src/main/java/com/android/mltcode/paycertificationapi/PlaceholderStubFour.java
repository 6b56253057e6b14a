/*
 * Empty final class; it declares no members, state or behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderStubFour {
}
