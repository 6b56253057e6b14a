/*
 * Listener interface that receives each EventMessage delivered to it.
 */
package com.android.mltcode.paycertificationapi;

/**
 * EventMessageListener
 */
public interface EventMessageListener {
    void onEvent(EventMessage event);
}
