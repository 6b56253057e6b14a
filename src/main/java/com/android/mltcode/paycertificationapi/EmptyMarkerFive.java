package com.android.mltcode.paycertificationapi;

/**
 * Final and memberless, so it serves only as a type name.
 */
public final class EmptyMarkerFive {
    // class declaration only
}
