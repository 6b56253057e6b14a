package com.android.mltcode.paycertificationapi;

/**
 * 占位用的空类
 */
public final class BlankHolderB {
}
