package com.android.mltcode.paycertificationapi;

/**
 * Empty and final, so it adds no state or behaviour.
 */
public final class EmptyMarkerEight {
    // class declaration only
}
