package com.android.mltcode.paycertificationapi;

/**
 * It is final with no members and holds no state.
 */
public final class Placeholder3 {
}
