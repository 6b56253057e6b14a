/*
 * Packet tied to BleConfigUUID.EMPTY_PACKET_UUID_16 whose toBytes returns a new zero-length array.
 */
package com.android.mltcode.paycertificationapi;

public class EmptyPacket extends AbstractPacket {
    public EmptyPacket() {
        super(BleConfigUUID.EMPTY_PACKET_UUID_16);
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }
}
