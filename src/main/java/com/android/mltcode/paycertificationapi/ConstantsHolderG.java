package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderG
 */
public final class ConstantsHolderG {
}
