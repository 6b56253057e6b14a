/*
 * No fields, no methods; final, so no subclass can add any.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderSix {

}
