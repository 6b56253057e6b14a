package com.android.mltcode.paycertificationapi;

/**
 * Holds no members, and being final it cannot be extended either.
 */
public final class EmptyMarkerOne {
    // class declaration only
}
