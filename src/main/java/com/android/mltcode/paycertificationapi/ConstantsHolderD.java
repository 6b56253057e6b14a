package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderD
 */
public final class ConstantsHolderD {
}
