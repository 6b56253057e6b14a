package com.android.mltcode.paycertificationapi;

/**
 * Decoded Text
 */
public class DecodedText extends HeaderedPacket {
    public String text;

    /**
     * Create a new decoded text object from a packet header.
     * @param header The packet header.
     * @param decoders TextCodec objects for decoding the text (if necessary).
     */
    public DecodedText(final PacketHeader header, final TextCodec decoders) {
        // An empty header leaves text null, so getText() can return null.
        super(header);
        final byte[] data = getHeader().getBytes(); // Header bytes
        if (data.length == 0)
            return;
        // The first two bytes hold the text offset, the third selects Latin decoding.
        final int encodedTextPtr = ByteUtils2.pack16(data[0], data[1]);
        // Only the exact value 1 selects Latin decoding; every other value goes through the
        // supplied codecs.
        final boolean isLatin = (data[2] == 1);
        if (isLatin)
            this.text = ByteUtils.decodeLatin(data, encodedTextPtr, 3);
        else
            this.text = ByteUtils.decodeText(data, encodedTextPtr, 3, decoders);
    }

    /**
     * Variant whose text offset is held in a single byte.
     */
    public DecodedText(final PacketHeader header, final TextCodec decoders, final ConstructorToken constructorToken) {
        super(header);
        final byte[] data = getHeader().getBytes(); // Header bytes
        if (data.length == 0)
            return;

        // Here the text starts right after a one-byte offset field, so decoding begins at index 1.
        final int encodedTextPtr = data[0];
        this.text = ByteUtils.decodeText(data, encodedTextPtr, 1, decoders);
    }

    public String getText() {
        return this.text;
    }

    /**
     * Carries no data; it only selects the single-byte-offset constructor.
     */
    public static class ConstructorToken {
    }

    public static ConstructorToken constructorToken = new ConstructorToken();
}
