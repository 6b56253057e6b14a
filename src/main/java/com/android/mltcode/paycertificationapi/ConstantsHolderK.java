package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderK
 */
public final class ConstantsHolderK {
}
