package com.android.mltcode.paycertificationapi;

/**
 * Memberless final class, present only as a declared type.
 */
public final class EmptyMarkerTwelve {
    // class declaration only
}
