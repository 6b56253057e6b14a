/*
 * Casts an untyped callback to OutcomeReceiver; an object of another type throws
 * ClassCastException.
 */
package com.android.mltcode.paycertificationapi;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverCompat {
    public static OutcomeReceiver asOutcomeReceiver(Object callback) {
        return (OutcomeReceiver) callback;
    }
}
