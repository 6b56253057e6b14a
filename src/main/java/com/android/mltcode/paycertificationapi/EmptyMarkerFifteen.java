package com.android.mltcode.paycertificationapi;

/**
 * Final and empty, so it has neither members nor subclasses.
 */
public final class EmptyMarkerFifteen {
    // class declaration only
}
