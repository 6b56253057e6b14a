/*
 * Declares a final class with no fields or methods at all.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpSentinel {
}
