/*
 * Empty final class: no state, no behavior, cannot be subclassed.
 */
package com.android.mltcode.paycertificationapi;

public final class ReservedTypeD {}
