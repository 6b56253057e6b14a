/*
 * Holds one shared integer constant, VALUE_ONE, in a final class.
 */
package com.android.mltcode.paycertificationapi;

public final class PayConstants {

    public static final int VALUE_ONE = 1;


}
