/*
 * Serializes a string as a packet: an 8-byte header of flags and length, followed by the
 * characters.
 */
package com.android.mltcode.paycertificationapi;

public class StringRecordWriter extends Packet {

    public String text;
    public byte[] data;
    public boolean utf16;
    public boolean richText;

    public StringRecordWriter(String s) {
        super(PacketType.STRING);
        this.text = s;
        this.utf16 = false;
        this.richText = false;
    }

    @Override
    public byte[] serialize() {
        int headerSize = 8;
        // Reserves two bytes per character after the header, so "abc" gives a 14-byte array; it is
        // reallocated on every call.
        data = new byte[2 * text.length() + headerSize];
        if (richText) {
            data[5] = 2;
        } else {
            data[5] = 0;
        }
        // The UTF-16 flag sets byte 4 and clears byte 5, so it overrides the rich-text value set
        // above.
        if (utf16) {
            data[4] = 1;
            data[5] = 0;
        }
        // Only the low 8 bits of the length fit here; bytes 0 to 3 stay zero.
        data[6] = (byte) text.length();
        data[7] = 1;
        ByteUtils.writeUnicode(text, data, headerSize);
        return data;
    }

    public void setUtf16() {
        utf16 = true;
    }

    /**
     * 设置该字符串为富文本字符串
     */
    public void setRichText() {
        richText = true;
    }
}
