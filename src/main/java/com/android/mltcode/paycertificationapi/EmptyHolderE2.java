/*
 * Declares an empty final class that has no fields or methods.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHolderE2 {

}
