package com.android.mltcode.paycertificationapi;

/**
 * Empty final class, with only a declaration and nothing to call.
 */
public final class EmptyMarkerThree2 {
    // class declaration only
}
