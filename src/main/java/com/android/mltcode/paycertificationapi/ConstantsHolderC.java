package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderC
 */
public final class ConstantsHolderC {
}
