package com.android.mltcode.paycertificationapi;

/**
 * Declares nothing and is final, so it has no behaviour.
 */
public final class EmptyMarkerFour {
    // class declaration only
}
