package com.android.mltcode.paycertificationapi;

/**
 * No members, and final, so nothing can extend or use it.
 */
public final class EmptyMarkerFourteen {
    // class declaration only
}
