/*
 * Serializes a string as a record: a two-byte length from writeShort, a 0x01 byte, then the text
 * from offset 3.
 */
package com.android.mltcode.paycertificationapi;

public class StringRecord extends Packet {
    public String data;

    public StringRecord(String data) {
        super(PacketType.STRING_RECORD);
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        // Allows two bytes per char plus three header bytes, e.g. "ab" gives 7; data must not be
        // null.
        byte[] byteData = new byte[data.length() * 2 + 3];
        ByteUtils2.writeShort(data.length(), byteData, 0);
        byteData[2] = 0x01;
        ByteUtils.writeString(data, byteData, 3);
        return byteData;
    }
}
