/*
 * Parses a response payload. A zero status in its first two bytes marks it valid, and only then is
 * a name read starting at offset 8. Byte 6 is passed as the reader's second argument and byte 7
 * chooses the reader.
 */
package com.android.mltcode.paycertificationapi;

public class NamedBox extends ResponseBox {
    public static Logger2 LOGGER = Logger2.getLogger(NamedBox.class);
    public String name;
    public boolean valid;

    public NamedBox(PacketHeader packetHeader, TextDecoder decoder) {
        super(packetHeader);
        byte[] data = getPacket().getPayload();
        if (ByteUtils2.toShort(data[0], data[1]) == 0) {
            this.valid = true;
        }
        if (this.valid) {
            // b is a signed byte, so a stored value above 127 reaches the reader as a negative
            // number.
            byte b = data[6];
            // Nonzero byte 7 selects ByteUtils.readUnicode; zero selects readString with decoder.
            // An invalid response leaves name null.
            if (data[7] != 0) {
                this.name = ByteUtils.readUnicode(data, b, 8);
            } else {
                this.name = ByteUtils.readString(data, b, 8, decoder);
            }
        }
    }

    public String getName() {
        return this.name;
    }

    public boolean isValid() {
        return this.valid;
    }
}
