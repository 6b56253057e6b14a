package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderI
 */
public final class ConstantsHolderI {
}
