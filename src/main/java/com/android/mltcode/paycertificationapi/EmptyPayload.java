/*
 * Packet of type EMPTY_PAYLOAD whose getPayload returns a new zero-length array.
 */
package com.android.mltcode.paycertificationapi;

public class EmptyPayload extends Packet {
    public EmptyPayload() {
        super(PacketType.EMPTY_PAYLOAD);
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
