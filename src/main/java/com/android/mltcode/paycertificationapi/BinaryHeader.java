/*
 * Decodes a packet's first ten bytes into four 16-bit values and a flag word that is split into
 * two booleans and a three-bit mode.
 */
package com.android.mltcode.paycertificationapi;

public class BinaryHeader extends TypedMessage {
    public int valueA;
    public int valueB;
    public int valueC;
    public int valueD;
    public boolean flagB;
    public int mode;
    public boolean flagC;
    public byte[] raw;

    public BinaryHeader(PacketHeader packet) {
        super(PacketType.BINARY_HEADER);
        // Keeps the packet's byte array, which must hold at least ten bytes or an index exception
        // is thrown.
        raw = packet.getBytes();
        this.valueA = ByteUtils2.pack16(raw[0], raw[1]);
        this.valueB = ByteUtils2.pack16(raw[2], raw[3]);
        this.valueC = ByteUtils2.pack16(raw[4], raw[5]);
        this.valueD = ByteUtils2.pack16(raw[6], raw[7]);
        // Bit 0 gives flagB, bits 8-10 give mode 0-7 and bit 12 gives flagC, so a word of 0x1301
        // yields true, 3 and true.
        int i = ByteUtils2.pack16(this.raw[8], raw[9]);
        this.flagB = (i & 1) != 0;
        this.mode = (i & 1792) >> 8;
        this.flagC = (i & 4096) != 0;
    }

    public int getValueB() {
        return this.valueB;
    }

    public int getValueC() {
        return this.valueC;
    }

    public int getValueA() {
        return this.valueA;
    }

    public int getValueD() {
        return this.valueD;
    }

    public boolean isFlagC() {
        return this.flagC;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean isFlagB() {
        return this.flagB;
    }
}
