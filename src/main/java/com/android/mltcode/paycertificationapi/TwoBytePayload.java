/*
 * A packet of type TWO_BYTE_RECORD whose serialised form is exactly the two bytes given to the
 * constructor.
 */
package com.android.mltcode.paycertificationapi;

public class TwoBytePayload
        extends Packet {

    public byte firstByte;
    public byte secondByte;
    public byte[] bytes;

    public TwoBytePayload(int firstValue, int secondValue) {
        super(PacketType.TWO_BYTE_RECORD);
        // The casts keep only the low eight bits, so 300 becomes 44.
        firstByte = (byte) firstValue;
        secondByte = (byte) secondValue;
        bytes = new byte[2];
        bytes[0] = firstByte;
        bytes[1] = secondByte;
    }

    @Override
    public byte[] toBytes() {
        return bytes;
    }
}
