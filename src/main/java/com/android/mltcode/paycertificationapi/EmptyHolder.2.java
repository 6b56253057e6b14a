package com.android.mltcode.paycertificationapi;

/**
 * Final class with no members of its own declared.
 */
public final class EmptyHolder {
}
