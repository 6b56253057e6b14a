package com.android.mltcode.paycertificationapi;

/**
 * Final class with no members, kept only as a declaration.
 */
public final class EmptyMarkerSix {
    // class declaration only
}
