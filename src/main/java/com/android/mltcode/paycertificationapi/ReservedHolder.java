/*
 * Empty final class with no members, which cannot be subclassed.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedHolder {
}
