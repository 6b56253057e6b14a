package com.android.mltcode.paycertificationapi;

public class FormatProbe extends OggMessage {
    /**
     * Buffers shorter than 12 bytes never match. Otherwise it matches if either signature sits at
     * offset 0.
     */
    public static boolean isOpusPacket(ContentType buffer) {
        byte[] bytes = buffer.getBytes();
        if (bytes.length < 12) {
            return false;
        }
        if (ByteArrays.regionMatches(BoxWritable.primarySignature, bytes, 0)) {
            return true;
        }
        return ByteArrays.regionMatches(BoxWritable.secondarySignature, bytes, 0);
    }

    public static boolean isStreamSupported(ContentType buffer) {
        if (!buffer.isValid()) {
            return false;
        }
        return isOpusPacket(buffer);
    }

    /**
     * Byte 4 of a matching buffer picks the parser: 72 gives OpusHeaderBox, 84 gives OpusTags,
     * anything else gives OpusPacket. A buffer that does not match also gets OpusPacket.
     */
    public static BoxWritable createParser(ContentType buffer) {
        if (isOpusPacket(buffer)) {
            byte b = buffer.getBytes()[4];
            if (b != 72) {
                if (b == 84) {
                    return new OpusTags(buffer);
                }
                return new OpusPacket(buffer);
            }
            return new OpusHeaderBox(buffer);
        }
        return new OpusPacket(buffer);
    }
}
