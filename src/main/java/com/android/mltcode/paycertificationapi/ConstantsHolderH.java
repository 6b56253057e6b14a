package com.android.mltcode.paycertificationapi;

/**
 * ConstantsHolderH
 */
public final class ConstantsHolderH {
}
