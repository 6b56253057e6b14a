package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderJ
 */
public final class ConstantsHolderJ {
}
