package com.android.mltcode.paycertificationapi;

/**
 * Declares a final class that has no fields or methods.
 */
public final class EmptyHolderF3 {
}
