/*
 * Final PacketHandler that forwards each message and callback dispatcher to a wrapped handler.
 */
package com.android.mltcode.paycertificationapi;

public final class DelegatingListener implements PacketHandler {
    public final PacketHandler delegate;

    public DelegatingListener(PacketHandler packetListener) {
        this.delegate = packetListener;
    }

    @Override
    public final void handle(AdSpecSnapshot pMessage, CallbackDispatcher pChannelListener) {
        // Reads the field once into a local, and a null delegate turns handle into a no-op.
        PacketHandler handler = this.delegate;
        if (handler != null) {
            handler.handle(pMessage, pChannelListener);
        }
    }
}
