/*
 * Final class with no members, so it holds no state.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyTypeFour {
}
