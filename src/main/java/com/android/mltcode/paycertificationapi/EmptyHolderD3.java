/*
 * Declares a final class left empty, holding no state or behaviour.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderD3 {
}
