/*
 * Vorbis comment header variant, built either from an OggPacket (passing 7 to the parent
 * constructor) or empty. Its body is the single byte 1. It reports a size of 7 and a framing bit.
 * setBytes writes header value 3 at the given offset through OggHeaders.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

public class FlagRecord extends VorbisComments implements OggHeader, ResourceMetadata {


    public FlagRecord(OggPacket packet) {
        super(packet, 7);
    }

    public FlagRecord() {
        super();
    }

    @Override
    public void writeBody(OutputStream oggPacketWriter) {
        try {
            oggPacketWriter.write(1);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so writeBody declares no checked exception to
            // its callers.
            throw new RuntimeException(e);
        }


    }

    @Override
    public int getSize() {
        return 7;
    }

    @Override
    public boolean hasFramingBit() {
        return true;
    }


    @Override
    public void setBytes(byte[] data, int offset) {
        OggHeaders.writeHeader(data, 3, offset);
    }
}
