package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderA
 */
public final class ConstantsHolderA {
}
