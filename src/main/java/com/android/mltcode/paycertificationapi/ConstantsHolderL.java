package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderL
 */
public final class ConstantsHolderL {
}
