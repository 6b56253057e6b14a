package com.android.mltcode.paycertificationapi;

/**
 * Declares no members, and final, so it cannot be subclassed.
 */
public final class EmptyHolder {}
