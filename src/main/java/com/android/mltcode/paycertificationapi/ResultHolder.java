/*
 * Empty final class with no members beyond the implicit constructor.
 */
package com.android.mltcode.paycertificationapi;

public final class ResultHolder {
}
