/*
 * Builds a fixed 14-byte command frame packet. The constructor writes the session id starting at
 * offset 4 and the counter starting at offset 10, and getBytes returns that same array rather than
 * a copy.
 */
package com.android.mltcode.paycertificationapi;

public class CommandFrame extends Packet {
    public int sessionId;
    public int counter;
    public byte[] frame;

    public CommandFrame(int sessionId, int counter) {
        super(PacketType.COMMAND_FRAME);
        this.frame = new byte[14];
        this.sessionId = sessionId;
        this.counter = counter;
        ByteUtils2.writeInt(sessionId, this.frame, 4);
        ByteUtils2.writeShort(counter, this.frame, 10);
    }

    @Override
    public byte[] getBytes() {
        return this.frame;
    }
}
