package com.android.mltcode.paycertificationapi;

/**
 * Declaration only: no fields, no methods, and no subclasses.
 */
public final class EmptyMarkerNine {
    // class declaration only
}
