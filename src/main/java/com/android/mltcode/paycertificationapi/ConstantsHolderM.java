package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderM
 */
public final class ConstantsHolderM {
}
