package com.android.mltcode.paycertificationapi;

import java.io.OutputStream;

public class OpusHeaderBox extends VorbisComments  implements BoxWritable, HeaderPacket
{


    /**
     * Create instance for audio opus codec.
     *
     * @param firstPacket the packet to read the header from
     */
    public OpusHeaderBox(OggPacket firstPacket) {
        super(firstPacket, BoxWritable.MAGIC_BYTES.length);
        // Rejects any packet whose data does not begin with the magic bytes.
        if (!ByteUtil.regionEquals(BoxWritable.MAGIC_BYTES, getData(), 0)) {
            throw new IllegalArgumentException("Invalid type, not a Opus Header");
        }
    }

    /**
     * Create an empty header
     *
     * @see VorbisComments#VorbisComments()
     */
    public OpusHeaderBox() {
        super();
    }

    @Override
    public void writeBody(OutputStream output) {

    }

    @Override
    public boolean hasFramingBit() {
        // This header is written without a framing bit.
        return false;
    }

    @Override
    public int getSize() {
        return 8;
    }

    @Override
    public void setBytes(byte[] data, int offset) {
        // Writes only the magic bytes, starting at index 0 of data.
        System.arraycopy(BoxWritable.MAGIC_BYTES, 0, data, 0, BoxWritable.MAGIC_BYTES.length);
    }
}
