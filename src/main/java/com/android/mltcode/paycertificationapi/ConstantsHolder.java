/*
 * Declares an empty final class with no declared members.
 */
package com.android.mltcode.paycertificationapi;

public final class ConstantsHolder {
}
