package com.android.mltcode.paycertificationapi;

/**
 * Holds nothing and cannot be subclassed, so it has no behaviour.
 */
public final class EmptyMarkerEleven {
    // class declaration only
}
