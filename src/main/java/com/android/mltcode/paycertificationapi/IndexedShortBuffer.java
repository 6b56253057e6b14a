package com.android.mltcode.paycertificationapi;

public class IndexedShortBuffer extends Packet {
    public byte[] data;

    @Override // com.android.mltcode.paycertificationapi.Packet
    public byte[] getData() {
        return this.data;
    }

    /**
     * Two bytes per index. An argument of 3 gives 6 bytes holding 1, 2 and 3, and 0 gives an empty
     * buffer.
     */
    public IndexedShortBuffer(int i) {
        super(PacketType.INDEXED_SHORTS);
        this.data = new byte[i * 2];
        // Fills the buffer with the 1-based indices as 16-bit values.
        int i2 = 0;
        while (i2 < i) {
            int i3 = i2 + 1;
            ByteUtils2.writeShort(i3, this.data, i2 * 2);
            i2 = i3;
        }
    }
}
