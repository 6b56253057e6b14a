package com.android.mltcode.paycertificationapi;

/**
 * Empty final class with no state and no methods at all.
 */
public final class EmptyMarkerThirteen {
    // class declaration only
}
