/*
 * Payload frame of packet type BOOLEAN that encodes a single flag.
 */
package com.android.mltcode.paycertificationapi;

public class BooleanFrame extends Packet {

    public boolean flag;
    public byte[] bytes;

    public BooleanFrame(boolean flag) {
        super(PacketType.BOOLEAN);
        this.flag = flag;
        // Two bytes are allocated but only byte 0 is set, to 1 or 0; byte 1 stays zero.
        bytes = new byte[2];
        bytes[0] = (byte) (flag ? 0x01 : 0x00);
    }

    @Override
    public byte[] getPayload() {
        return bytes;
    }
}
