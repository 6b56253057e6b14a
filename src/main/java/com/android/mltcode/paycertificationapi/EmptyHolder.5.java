package com.android.mltcode.paycertificationapi;

/**
 * Declares no members; it carries no state or behaviour.
 */
public final class EmptyHolder {
}
