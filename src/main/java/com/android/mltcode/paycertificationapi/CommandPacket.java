/*
 * Builds a command packet from a type code, an address and a channel, and serializes them into a
 * fixed frame through ByteUtils2 short writes. The Type constants wrap the codes 0 to 3.
 */
package com.android.mltcode.paycertificationapi;

public class CommandPacket extends Packet {
    public static final Type TYPE_0 = new Type(0);
    public static final Type TYPE_1 = new Type(1);
    public static final Type TYPE_2 = new Type(2);
    public static final Type TYPE_3 = new Type(3);
    public int address;
    public int channel;
    public Type type;

    public CommandPacket(Type type, int address, int channel) {
        super(PacketType.COMMAND);
        this.channel = channel;
        this.address = address;
        this.type = type;
    }

    @Override
    public byte[] encode() {
        // fixed 15-byte frame; bytes 5, 6 and 8 stay zero
        byte[] writeArray = new byte[15];
        writeArray[0] = (byte) this.type.value;
        ByteUtils2.writeShort(this.channel, writeArray, 1);
        ByteUtils2.writeShort(this.address, writeArray, 3);
        // Byte 7 is a constant 1 in every frame.
        writeArray[7] = 1;
        // The channel is written three times, at offsets 1, 9 and 11.
        ByteUtils2.writeShort(this.channel, writeArray, 9);
        ByteUtils2.writeShort(this.channel, writeArray, 11);
        // The cast keeps only the low 8 bits, so an address of 0x1234 puts 0x34 in bytes 13 and
        // 14.
        writeArray[13] = (byte) this.address;
        writeArray[14] = (byte) this.address;
        return writeArray;
    }

    public static class Type {
        public int value;

        public Type(int value) {
            this.value = value;
        }
    }
}
