/*
 * Holds two shared, mutable static instances named primary and secondary.
 */
package com.android.mltcode.paycertificationapi;

public final class ConstantPair {
    public static ConstantPair primary = new ConstantPair();

    public static ConstantPair secondary = new ConstantPair();
}
