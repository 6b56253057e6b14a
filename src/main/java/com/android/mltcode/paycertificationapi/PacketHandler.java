package com.android.mltcode.paycertificationapi;

/**
 * The interface Packet handler.
 */
public interface PacketHandler {
    /**
     * Handle.
     *
     * @param spec the spec
     * @param dispatcher the dispatcher
     */
    public void handle(AdSpecSnapshot spec, CallbackDispatcher dispatcher);
}
