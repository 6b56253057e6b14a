/*
 * Speex comment packet built on VorbisComments with body handling turned off: setBytes and
 * writeBody do nothing, its size is zero and it has no framing bit. The packet constructor throws
 * only when the sequence number is not 1 and the granule position is also nonzero.
 */
package com.android.mltcode.paycertificationapi;

import java.io.OutputStream;

public class SpeexCommentPacket extends VorbisComments implements SpeexConstants, ResourceMetadata {
    public SpeexCommentPacket(OggPacket oggPacket) {
        super(oggPacket, 0);
        if (oggPacket.getSequenceNumber() != 1 && oggPacket.getGranulePosition() != 0L) {
            throw new IllegalArgumentException("Invalid packet details, not Speex Tags");
        }
    }

    public SpeexCommentPacket() {
    }

    @Override
    public void setBytes(byte[] bArr, int i) {
    }

    @Override
    public boolean hasFramingBit() {
        return false;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public void writeBody(OutputStream outputStream) {
    }
}
