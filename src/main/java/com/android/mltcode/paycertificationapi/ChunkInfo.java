package com.android.mltcode.paycertificationapi;

import java.util.Arrays;

/**
 * One chunk of a PNG file: where its data starts in the file's bytes, how long it is and its type.
 */
public class ChunkInfo {
    public final int offset;
    public final int length;
    public final ChunkType type;
    private final byte[] source;

    public ChunkInfo(int offset, int length, ChunkType type, byte[] source) {
        this.offset = offset;
        this.length = length;
        this.type = type;
        this.source = source;
    }

    /** A copy of the chunk's data bytes (without the length, type and CRC fields). */
    public byte[] getData() {
        return Arrays.copyOfRange(source, offset, offset + length);
    }
}
