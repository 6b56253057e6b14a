/*
 * Packet whose toBytes returns its public buffer itself, starting as two zero bytes, without
 * copying.
 */
package com.android.mltcode.paycertificationapi;

public class TaggedByteRecord extends Packet {
    public byte[] buffer;

    public TaggedByteRecord() {
        super(PacketType.TAGGED_BYTE_RECORD);
        this.buffer = new byte[2];
    }

    @Override
    public byte[] toBytes() {
        return buffer;
    }
}
