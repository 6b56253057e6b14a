/*
 * Empty final class with no members, declaring only its type.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderTypeThree {
}
