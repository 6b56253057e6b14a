/*
 * Packet whose payload is a fixed two-byte array, written as the short value 1 when prefixed and
 * left as zeros otherwise.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 两字节负载，prefixed为true时写入1
 */
public class PrefixedBytesPayload extends Packet {
    public boolean prefixed;
    public byte[] bytes;

    public PrefixedBytesPayload(boolean prefixed) {
        super(PacketType.PREFIXED_BYTES);
        this.prefixed = prefixed;
        this.bytes = new byte[2];
        if (prefixed) {
            ByteUtils2.writeShort(1, bytes, 0);
        }
    }

    @Override
    public byte[] getPayload() {
        // Returns the live array, so a caller's changes alter this payload.
        return this.bytes;
    }
}
