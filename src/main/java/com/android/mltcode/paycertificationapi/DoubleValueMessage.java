/*
 * Base packet whose payload is its single double, written by DoubleCodec into a fresh 8-byte array
 * at offset 0; subclasses supply the PacketType.
 */
package com.android.mltcode.paycertificationapi;

public abstract class DoubleValueMessage extends Packet {
    public double value;

    public DoubleValueMessage(PacketType packetType, double value) {
        super(packetType);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        byte[] request = new byte[8];
        DoubleCodec.writeDouble(value, request, 0);
        return request;
    }
}
