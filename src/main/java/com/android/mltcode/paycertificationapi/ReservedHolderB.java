package com.android.mltcode.paycertificationapi;

/**
 * Empty final class with no members beyond its name.
 */
public final class ReservedHolderB{}
