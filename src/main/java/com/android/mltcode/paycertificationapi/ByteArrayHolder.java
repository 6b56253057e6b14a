/*
 * A BYTE_ARRAY packet with a public four-byte buffer, which getBuffer returns as the same array
 * rather than a copy.
 */
package com.android.mltcode.paycertificationapi;

public class ByteArrayHolder extends Packet {
    public byte[] buffer = new byte[4];

    public ByteArrayHolder() {
        super(PacketType.BYTE_ARRAY);
    }

    @Override
    public byte[] getBuffer() {
        return buffer;
    }
}
