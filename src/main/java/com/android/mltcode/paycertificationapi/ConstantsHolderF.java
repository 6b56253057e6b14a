package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderF
 */
public final class ConstantsHolderF {
}
