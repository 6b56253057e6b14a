package com.android.mltcode.paycertificationapi;

/**
 * Declares nothing; instances have no state and no behaviour.
 */
public final class InertMarker {
}
