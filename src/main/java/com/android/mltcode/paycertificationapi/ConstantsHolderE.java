package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderE
 */
public final class ConstantsHolderE {
}
