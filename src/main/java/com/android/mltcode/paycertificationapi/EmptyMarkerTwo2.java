package com.android.mltcode.paycertificationapi;

/**
 * No fields or methods; final, so no subclass can add any.
 */
public final class EmptyMarkerTwo2 {
    // class declaration only
}
