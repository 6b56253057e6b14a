package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderP
 */
public final class ConstantsHolderP {
}
