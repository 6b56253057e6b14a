/*
 * Packet whose data is a two-byte buffer: with flag true the short value 1 is written at offset 0,
 * otherwise both bytes stay zero, and getData returns the array itself.
 */
package com.android.mltcode.paycertificationapi;

public class FlaggedBuffer extends Packet {
    public byte[] buffer;
    public boolean flag;

    public FlaggedBuffer(boolean flag) {
        super(PacketType.FLAGGED_BUFFER);
        this.flag = flag;
        this.buffer = new byte[2];
        if (flag) {
            ByteUtils2.writeShort(1, this.buffer, 0);
        }

    }

    @Override
    public byte[] getData() {
        return this.buffer;
    }
}
