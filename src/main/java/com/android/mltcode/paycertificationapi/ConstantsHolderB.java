package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderB
 */
public final class ConstantsHolderB {
}
