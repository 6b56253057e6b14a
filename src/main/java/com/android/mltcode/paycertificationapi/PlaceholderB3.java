/*
 * Empty final class with no members of any kind.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderB3 {
}
