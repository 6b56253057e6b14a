/*
 * Packet whose bytes are exactly its header's bytes, with nothing appended after them.
 */
package com.android.mltcode.paycertificationapi;

public class ByteRecord extends Packet {
    public ByteRecord(PacketHeader header) {
        super(header);
    }

    @Override
    public byte[] getBytes() {
        return getHeader().getBytes();
    }
}
