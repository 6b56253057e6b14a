/*
 * Packet of type INTERVAL that serializes a value and a sequence number into a fixed four-byte
 * frame.
 */
package com.android.mltcode.paycertificationapi;

public class IntervalPacket extends Packet {

    public int value;
    public int sequence;

    public IntervalPacket(int value, int sequence) {
        super(PacketType.INTERVAL);

        this.value = value;
        this.sequence = sequence;
    }

    @Override
    public byte[] toBytes() {
        byte[] buffer = new byte[4];
        ByteUtils2.writeShort(value, buffer, 0);
        // Sets the top bit of the second byte after writeShort has filled bytes 0 and 1, so this
        // must follow that call or it would be overwritten.
        buffer[1] |= 0x80;
        buffer[2] = (byte) sequence;
        buffer[3] = (byte) 0xFF;

        return buffer;
    }

}
