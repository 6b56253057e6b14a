/*
 * Final and empty: instances, if created, hold no data.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderFive {

}
