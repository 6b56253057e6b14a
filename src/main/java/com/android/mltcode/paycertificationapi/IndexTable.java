/*
 * Parses and builds a table of 16-bit index/offset pairs that follows a 16-byte header of four
 * 32-bit words. One constructor decodes a FitRecord's data. The other starts an empty table, which
 * addEntry fills before toBytes writes the layout and hands it to encode.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;

public class IndexTable extends RecordBase {
    public static AppLogger logger = AppLogger.forClass(IndexTable.class);
    public int version;
    public int count;
    public int flags;
    public int marker;
    public ArrayList entries;
    public byte[] data;

    public IndexTable(FitRecord packet) {
        super(packet);
        this.entries = new ArrayList();
        // The array is held in a local variable, so the data field stays null until toBytes runs.
        byte[] data = getData();
        this.marker = ByteUtils2.pack32(data[0], data[1], data[2], data[3]);
        this.count = ByteUtils2.pack32(data[4], data[5], data[6], data[7]);
        this.version = ByteUtils2.pack32(data[8], data[9], data[10], data[11]);
        this.flags = ByteUtils2.pack32(data[12], data[13], data[14], data[15]);
        // Rejects negative counts and counts that need more than the bytes after the header; 24
        // bytes allow at most two four-byte entries, so a count of 3 throws.
        if (this.count < 0 || this.count > (data.length - 16) / 4) {
            throw new IllegalArgumentException("Index table entry count " + this.count
                    + " does not fit in " + data.length + " bytes");
        }
        int offset = 16;
        for (int i = 0; i < this.count; i++) {
            int index = ByteUtils2.pack16(data[offset], data[offset + 1]);
            offset += 2;
            int pos = ByteUtils2.pack16(data[offset], data[offset + 1]);
            this.entries.add(new IndexEntry(index, pos));
            offset += 2;
        }
    }

    public IndexTable(int version, int flags) {
        super(RecordType.INDEX_TABLE);
        this.version = version;
        this.flags = flags;
        this.entries = new ArrayList();
    }

    @Override
    public byte[] toBytes() {
        // The count is recomputed from entries, so every entry added by addEntry is written; three
        // entries give a 28-byte array.
        this.count = this.entries.size();
        int offset = 16;
        this.data = new byte[(this.count * 4) + 16];
        // Byte 0 gets version + 1024 and byte 12 the constant 1, not the marker or flags fields
        // that the parser reads at those positions.
        ByteUtils2.writeInt(this.version + 1024, this.data, 0);
        ByteUtils2.writeInt(this.count, this.data, 4);
        ByteUtils2.writeInt(this.version, this.data, 8);
        ByteUtils2.writeInt(1, this.data, 12);
        for (int i = 0; i < this.count; i++) {
            ByteUtils2.writeShort(((IndexEntry) this.entries.get(i)).index, this.data, offset);
            offset += 2;
            ByteUtils2.writeShort(((IndexEntry) this.entries.get(i)).offset, this.data, offset);
            offset += 2;
        }
        return encode(this.data);
    }

    public void addEntry(int index, int offset) {
        this.entries.add(new IndexEntry(index, offset));
    }

    public int getVersion() {
        return this.version;
    }

    public IndexEntry getEntry(int i) {
        return (IndexEntry) this.entries.get(i);
    }

    public int getFlags() {
        return this.flags;
    }

    public static final class IndexEntry {
        public int index;
        public int offset;

        public IndexEntry(int index, int offset) {
            this.index = index;
            this.offset = offset;
        }
    }
}
