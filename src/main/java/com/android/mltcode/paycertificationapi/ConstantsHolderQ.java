package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderQ
 */
public final class ConstantsHolderQ {
}
