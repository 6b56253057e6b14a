/*
 * Empty final class, declaring no members at all.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderF2 {
}
