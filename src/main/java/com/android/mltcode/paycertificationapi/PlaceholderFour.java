/*
 * Empty, non-extendable class; only the implicit public no-argument constructor exists.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderFour {

}
