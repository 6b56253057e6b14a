package com.android.mltcode.paycertificationapi;

/**
 * Final with no members, so it cannot be subclassed.
 */
public final class StubHolder {
}
