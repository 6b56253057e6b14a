package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderN
 */
public final class ConstantsHolderN {
}
