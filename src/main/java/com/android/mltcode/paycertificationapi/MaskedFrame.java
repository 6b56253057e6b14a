/*
 * Packet of type MASKED_FRAME with a two-byte payload. The payload stays all zero when unmasked;
 * when masked, ByteUtils2.writeShort stores 1 at offset 0.
 */
package com.android.mltcode.paycertificationapi;

public class MaskedFrame extends Packet {
    public boolean masked;
    public byte[] data;

    public MaskedFrame(boolean enmask) {
        super(PacketType.MASKED_FRAME);
        this.masked = enmask;
        data = new byte[2];
        if (enmask) {
            ByteUtils2.writeShort(1, data, 0);
        }
    }

    @Override
    public byte[] getPayload() {
        return data;
    }
}
