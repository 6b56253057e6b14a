package com.android.mltcode.paycertificationapi;

/**
 * PNG chunk types that {@link PngParser} reads, named by their four-byte tags.
 */
public enum ChunkType {
    /** IHDR: width, height and pixel format. */
    HEADER('I', 'H', 'D', 'R'),
    /** acTL: the APNG animation control chunk. */
    ANIMATION_CONTROL('a', 'c', 'T', 'L');

    private final byte[] tag;

    ChunkType(char a, char b, char c, char d) {
        tag = new byte[] {(byte) a, (byte) b, (byte) c, (byte) d};
    }

    /** The type whose tag is the four bytes given, or null for any other chunk. */
    public static ChunkType fromBytes(byte b1, byte b2, byte b3, byte b4) {
        for (ChunkType type : values()) {
            if (type.tag[0] == b1 && type.tag[1] == b2 && type.tag[2] == b3 && type.tag[3] == b4) {
                return type;
            }
        }
        return null;
    }
}
