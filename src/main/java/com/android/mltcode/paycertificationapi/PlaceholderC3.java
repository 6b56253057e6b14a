/*
 * Empty final class; it holds no state and no behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderC3 {
}
