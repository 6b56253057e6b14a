package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderO
 */
public final class ConstantsHolderO {
}
