/*
 * Presents a StreamInfoBlock as a MetadataBlock: length, type name and writing all come from the
 * wrapped block, and the type name joins its namespace and name with a dot.
 */
package com.android.mltcode.paycertificationapi;

public class FlacMetadataBlock extends RecordPacket implements MetadataBlock {
    public StreamInfoBlock streamInfo;

    /**
     * Leaves streamInfo null, so setStreamInfo must be called before getLength, getTypeName or
     * write, or they throw NullPointerException.
     */
    public FlacMetadataBlock() {
    }

    public FlacMetadataBlock(byte[] bArr, int i, StreamInfoBlock streamInfo) {
        super(bArr, i);
        this.streamInfo = streamInfo;
    }

    @Override
    public int getLength() {
        return this.streamInfo.getLength();
    }

    @Override
    public String getTypeName() {
        return this.streamInfo.getNamespace() + "." + this.streamInfo.getName();
    }

    @Override
    public OggPacket write() {
        return this.streamInfo.write();
    }

    @Override
    public void setPayload(byte[] bArr) {
        // Payload cannot be replaced directly here; the content belongs to streamInfo.
        throw new IllegalStateException("Not supported for FLAC");
    }

    public void setStreamInfo(StreamInfoBlock streamInfo) {
        this.streamInfo = streamInfo;
    }
}
