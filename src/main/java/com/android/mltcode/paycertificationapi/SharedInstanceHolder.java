/*
 * Exposes one AdClickState, created when the class loads, through the static SHARED field.
 */
package com.android.mltcode.paycertificationapi;

public abstract class SharedInstanceHolder {
    final static public AdClickState SHARED = new AdClickState();
}
