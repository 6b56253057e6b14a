/*
 * Pairs a byte array with a backing PacketBuffer and two flags whose mark methods only set them
 * true; size and range queries go straight to the buffer.
 */
package com.android.mltcode.paycertificationapi;

public class Packet extends DataPayload {
    public PacketBuffer source;
    public boolean loaded;
    public boolean dirty;

    public Packet(PacketBuffer source, byte[] data, boolean loaded, boolean dirty) {
        super(data);
        this.source = source;
        this.loaded = loaded;
        this.dirty = dirty;
    }

    /**
     * Leaves source null and both flags false, so getSize, getStart and getEnd need setSource
     * first.
     */
    public Packet(byte[] data) {
        super(data);
    }

    public long getSize() {
        return this.source.getSize();
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public PacketBuffer getSource() {
        return this.source;
    }

    public void setSource(PacketBuffer source) {
        this.source = source;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public int getStart() {
        PacketBuffer buffer = this.source;
        return buffer.getStart();
    }

    public int getEnd() {
        PacketBuffer buffer = this.source;
        return buffer.getEnd();
    }

    public int estimateRemainingBytes() {
        PacketBuffer buffer = this.source;
        if (buffer == null) {
            return 0;
        }
        int length = this.getData().length;
        int chunkSize = this.source.getChunkSize();
        double ratio;
        // Scales the buffer total beyond one chunk by length versus chunk size: with chunk 100 and
        // total 1000, length 250 gives ceil(2.5)=3, so 2700; length 50 gives 0.5, so 450.
        if (chunkSize == length) {
            ratio = 1.0D;
        } else if (length > chunkSize) {
            ratio = (double) ((int) Math.ceil((double) length / (double) chunkSize));
        } else {
            ratio = (double) ((double) length / (double) chunkSize);
        }

        return (int) Math.rint(ratio *
                (double) (this.source.getTotalSize() - chunkSize));
    }

    public void markDirty() {
        this.dirty = true;
    }

    public void markLoaded() {
        this.loaded = true;
    }
}
