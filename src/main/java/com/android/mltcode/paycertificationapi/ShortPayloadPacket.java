/*
 * Packet tied to BleConfigUUID.WATCH_VERSION_UUID_16 whose constructor passes 14 and offset 0 to
 * ByteUtils.putByte on a two-byte payload; toBytes returns that same array.
 */
package com.android.mltcode.paycertificationapi;

public class ShortPayloadPacket extends AbstractPacket {
    public int commandId = 14;
    public byte[] payload;

    public ShortPayloadPacket() {
        super(BleConfigUUID.WATCH_VERSION_UUID_16);
        payload = new byte[2];
        ByteUtils.putByte(14, payload, 0);
    }

    @Override
    public byte[] toBytes() {
        return payload;
    }
}
