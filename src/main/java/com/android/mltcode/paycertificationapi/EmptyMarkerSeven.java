package com.android.mltcode.paycertificationapi;

/**
 * Nothing inside; final, so it can be neither extended nor used.
 */
public final class EmptyMarkerSeven {
    // class declaration only
}
