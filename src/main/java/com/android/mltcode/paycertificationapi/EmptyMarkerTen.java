package com.android.mltcode.paycertificationapi;

/**
 * Final class without members, so it contributes a type name only.
 */
public final class EmptyMarkerTen {
    // class declaration only
}
