/*
 * Exposes one ConstantsStore, created at class initialisation and shared by every caller.
 */
package com.android.mltcode.paycertificationapi;

public abstract class ConstantsHolder3 {
    public static final ConstantsStore store = new ConstantsStore();
}
