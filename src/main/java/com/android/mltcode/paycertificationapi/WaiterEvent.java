/*
 * Wraps one waiter value in a public final field set once by the constructor; toString renders it
 * as WaiterEB(waiter).
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;

public final class WaiterEvent {
    @rp1
    @JvmField
    public final tp6 waiter;

    public WaiterEvent(@rp1 tp6 waiter) {
        super();
        this.waiter = waiter;
    }

    @rp1
    @Override
    public String toString() {
        return "WaiterEB(" + waiter + ')';
    }
}
