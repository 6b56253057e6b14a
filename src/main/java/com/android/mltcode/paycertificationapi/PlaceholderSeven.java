/*
 * Declares nothing; Java supplies only a default constructor for it.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderSeven {

}
