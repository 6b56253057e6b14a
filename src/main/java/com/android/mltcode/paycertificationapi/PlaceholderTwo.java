/*
 * Final class with no members; it carries no state or behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderTwo {

}
