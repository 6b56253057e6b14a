/*
 * Packet of type BYTES whose payload is the byte array read once from a ByteSource at
 * construction.
 */
package com.android.mltcode.paycertificationapi;

public class BytesFrame extends Packet {

    public byte[] data;

    public BytesFrame(ByteSource buf) {
        super(PacketType.BYTES);
        // Later changes to the source do not change this payload.
        data = buf.toBytes();
    }


    @Override
    public byte[] getPayload() {
        return data;
    }
}
