/*
 * Declares an empty final class with no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public final class UnitHolder {
}
