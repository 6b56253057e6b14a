/*
 * Final class with no fields or methods and nothing to initialise.
 */
package com.android.mltcode.paycertificationapi;

public final class UnusedHolderFirst {
}
