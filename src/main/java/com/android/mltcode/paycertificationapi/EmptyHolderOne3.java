/*
 * A final class with no members, so it holds no state.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderOne3 {
}
