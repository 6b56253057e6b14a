/*
 * A final class that declares nothing beyond its implicit default constructor.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderThree4 {
}
