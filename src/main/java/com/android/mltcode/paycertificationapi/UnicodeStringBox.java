/*
 * Text packet that re-encodes its string on every getBytes call and keeps the latest result in
 * encodedBytes.
 */
package com.android.mltcode.paycertificationapi;

public class UnicodeStringBox extends Packet {
    public byte[] encodedBytes;
    public String text;

    public UnicodeStringBox(String str) {
        super(PacketType.TEXT);
        this.text = str;
    }

    @Override
    public byte[] getBytes() {
        String str = this.text;
        // Null and empty text both encode to zero bytes, with no length header or marker.
        if (str == null || str.length() == 0) {
            this.encodedBytes = new byte[0];
        } else {
            // 2-byte length, marker byte 1, then two bytes per character
            this.encodedBytes = new byte[(this.text.length() * 2) + 3];
            // For "Hi", the array is 2 * 2 + 3 = 7 bytes, and bytes 0 and 1 hold the character
            // count 2.
            ByteUtils2.writeShort(this.text.length(), this.encodedBytes, 0);
            byte[] bArr = this.encodedBytes;
            bArr[2] = 1;
            ByteUtils.writeUnicode(this.text, bArr, 3);
        }
        return this.encodedBytes;
    }

    /**
     * The copy takes only the text; its encodedBytes is built on its first getBytes call.
     */
    public UnicodeStringBox(UnicodeStringBox unicodeStringBox) {
        super(PacketType.TEXT);
        this.text = unicodeStringBox.text;
    }
}
