/*
 * Declares an empty final class; it declares no members.
 */
package com.android.mltcode.paycertificationapi;

public final class NullSentinel2 {
}
