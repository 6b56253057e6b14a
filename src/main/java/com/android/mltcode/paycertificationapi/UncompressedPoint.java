/*
 * Models a packet whose first byte is type 4, built on VorbisComments and checked on construction.
 * It writes no body, reports a size of 4 and has no framing bit. The nested PointWrapper prepends
 * a 4-byte header to raw bytes and serves its data from the wrapped point.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

public class UncompressedPoint extends VorbisComments implements ResourceMetadata {
    public UncompressedPoint(OggPacket data) {
        super(data, 4);
        // Reading index 0 needs a non-empty array, and any type other than 4 throws.
        int type = getData()[0];
        if (type != 4) {
            throw new IllegalArgumentException("Invalid type " + type);
        }
    }

    public UncompressedPoint() {}

    @Override
    public void writeBody(OutputStream oos) {
        // Nothing to do
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public boolean hasFramingBit() {
        return false;
    }

    @Override
    public void setBytes(byte[] data, int size) {
        data[0] = 4;
        // The size fills bytes 1 to 3, so 300 is written as 0x00 0x01 0x2C.
        ByteUtil.putUint24BE(data, 1, size);
    }

    public static class PointWrapper extends MetadataBlock {
        public UncompressedPoint point;

        public PointWrapper(byte[] data) {
            super((byte) 4);
            // Header bytes 1 to 3 stay zero, and the payload starts at offset 4.
            byte[] realData = new byte[data.length + 4];
            realData[0] = 4;
            System.arraycopy(data, 0, realData, 4, data.length);
            point = new UncompressedPoint(new OggPacket(realData));
        }

        public UncompressedPoint getPoint() {
            return point;
        }

        @Override
        public byte[] getData() {
            return point.getData();
        }

        @Override
        public void writeContent(OutputStream oos) throws IOException {
            throw new IllegalStateException("Must not call directly");
        }
    }
}
