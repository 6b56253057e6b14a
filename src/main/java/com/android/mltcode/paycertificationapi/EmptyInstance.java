/*
 * Exposes a shared EmptyInstance, typed as InstanceType, through INSTANCE.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyInstance extends InstanceBase {
   public static final InstanceType INSTANCE = new EmptyInstance();
}
