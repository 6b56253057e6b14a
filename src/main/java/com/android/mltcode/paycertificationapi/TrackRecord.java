/*
 * Packet that lazily parses its raw bytes into a header range pair plus entryCount range pairs,
 * shifts those ranges when a position is inserted into or removed from the left (first) or right
 * (second) side, and re-serializes only when something changed. Layout: bytes 0–3 are kept
 * verbatim, bytes 4–11 hold the header's four 16-bit values, bytes 12–13 hold the count, and each
 * entry takes 8 bytes from offset 14. Each mutator calls parse on first use, and any range change
 * sets dirty so that toBytes rebuilds the buffer instead of returning rawBytes.
 */
package com.android.mltcode.paycertificationapi;

public class TrackRecord extends Packet {

    public RangeEntry header;
    public RangeEntry[] entries;
    public int entryCount;
    /**
     * Bytes taken from the packet header at construction; parse reads from them and toBytes reuses
     * their first four bytes.
     */
    public byte[] rawBytes;
    public boolean parsed = false;
    /**
     * Set once any range shifts; nothing in this class clears it.
     */
    public boolean dirty = false;

    public static Logger2 LOGGER = Logger2.getLogger(TrackRecord.class);

    public TrackRecord(PacketHeader header) {
        super(header);
        rawBytes = getHeader().getBytes();
    }

    /**
     * Shifts the first range of the header and of every entry for an insertion at pos.
     */
    public void insertLeft(int pos) {
        if (!parsed) {
            parse();
        }

        header.insertLeft(pos);
        if (header.changed) {
            dirty = true;
        }

        for (int i = 0; i < entries.length; i++) {
            entries[i].insertLeft(pos);
            if (entries[i].changed) {
                dirty = true;
            }
        }
    }

    /**
     * Same as insertLeft, but shifts the second range of each entry.
     */
    public void insertRight(int pos) {
        if (!parsed) {
            parse();
        }

        header.insertRight(pos);
        if (header.changed) {
            dirty = true;
        }

        for (int i = 0; i < entries.length; i++) {
            entries[i].insertRight(pos);
            if (entries[i].changed) {
                dirty = true;
            }
        }
    }

    /**
     * Shifts the first range of the header and of every entry for a removal at pos.
     */
    public void removeLeft(int pos) {
        if (!parsed) {
            parse();
        }

        header.removeLeft(pos);
        if (header.changed) {
            dirty = true;
        }

        for (int i = 0; i < entries.length; i++) {
            entries[i].removeLeft(pos);
            if (entries[i].changed) {
                dirty = true;
            }
        }
    }

    /**
     * Same as removeLeft, but shifts the second range of each entry.
     */
    public void removeRight(int pos) {
        if (!parsed) {
            parse();
        }

        header.removeRight(pos);
        if (header.changed) {
            dirty = true;
        }

        for (int i = 0; i < entries.length; i++) {
            entries[i].removeRight(pos);
            if (entries[i].changed) {
                dirty = true;
            }
        }
    }

    @Override
    public byte[] toBytes() {
        // Unchanged records return the rawBytes array itself rather than a copy.
        if (!dirty) {
            return rawBytes;
        }

        // 14 fixed bytes plus 8 per entry, mirroring the layout parse reads.
        byte[] buffer = new byte[14 + entries.length * 8];
        int pos = 0;

        System.arraycopy(rawBytes, 0, buffer, 0, 4);
        pos = 4;

        ByteUtils2.writeShort(header.firstStart, buffer, pos);
        ByteUtils2.writeShort(header.firstEnd, buffer, pos + 2);
        ByteUtils2.writeShort(header.secondStart, buffer, pos + 4);
        ByteUtils2.writeShort(header.secondEnd, buffer, pos + 6);
        pos += 8;

        // After parse, entryCount equals entries.length, so the written count matches the entries
        // that follow.
        ByteUtils2.writeShort(entryCount, buffer, pos);
        pos += 2;

        for (int i = 0; i < entries.length; i++) {

            ByteUtils2.writeShort(entries[i].firstStart, buffer, pos);
            ByteUtils2.writeShort(entries[i].firstEnd, buffer, pos + 2);
            ByteUtils2.writeShort(entries[i].secondStart, buffer, pos + 4);
            ByteUtils2.writeShort(entries[i].secondEnd, buffer, pos + 6);

            pos += 8;
        }

        return buffer;
    }

    /**
     * Reads 16-bit values with pack16; rawBytes must hold at least 14 + 8 * entryCount bytes or an
     * array index exception follows.
     */
    public final void parse() {
        header = new RangeEntry();
        header.firstStart = ByteUtils2.pack16(rawBytes[4], rawBytes[5]);
        header.firstEnd = ByteUtils2.pack16(rawBytes[6], rawBytes[7]);
        header.secondStart = ByteUtils2.pack16(rawBytes[8], rawBytes[9]);
        header.secondEnd = ByteUtils2.pack16(rawBytes[10], rawBytes[11]);

        entryCount = ByteUtils2.pack16(rawBytes[12], rawBytes[13]);
        entries = new RangeEntry[entryCount];

        int offset = 14;
        for (int i = 0; i < entryCount; i++) {
            entries[i] = new RangeEntry();
            entries[i].firstStart = ByteUtils2.pack16(rawBytes[offset], rawBytes[offset + 1]);
            entries[i].firstEnd = ByteUtils2.pack16(rawBytes[offset + 2], rawBytes[offset + 3]);
            entries[i].secondStart = ByteUtils2.pack16(rawBytes[offset + 4], rawBytes[offset + 5]);
            entries[i].secondEnd = ByteUtils2.pack16(rawBytes[offset + 6], rawBytes[offset + 7]);

            offset += 8;
        }
        parsed = true;
    }

    /**
     * Two inclusive ranges, first and second; changed latches true on any shift and is never reset
     * here.
     */
    public static class RangeEntry {

        public int firstStart;
        public int firstEnd;
        public int secondStart;
        public int secondEnd;
        public boolean changed = false;

        /**
         * Positions after firstEnd leave the range alone. At or before firstStart both ends move
         * up; inside, only the end grows. For range 3–7, inserting at 5 gives 3–8, and inserting
         * at 3 gives 4–8.
         */
        public void insertLeft(int pos) {
            if (pos > firstEnd) {
                return;
            }

            if (pos <= firstStart) {
                firstStart += 1;
                changed = true;
            }

            if (pos <= firstEnd) {
                firstEnd += 1;
                changed = true;
            }
        }

        public void insertRight(int pos) {
            if (pos > secondEnd) {
                return;
            }

            if (pos <= secondStart) {
                secondStart += 1;
                changed = true;
            }

            if (pos <= secondEnd) {
                secondEnd += 1;
                changed = true;
            }
        }

        /**
         * Before firstStart both ends move down; at firstStart or inside, only the end shrinks.
         * For range 3–7, removing at 2 gives 2–6, and removing at 3 or 5 gives 3–6.
         */
        public void removeLeft(int pos) {
            if (pos > firstEnd) {
                return;
            }

            if (pos < firstStart) {
                firstStart -= 1;
                changed = true;
            }

            if (pos <= firstEnd) {
                firstEnd -= 1;
                changed = true;
            }
        }

        public void removeRight(int pos) {
            if (pos > secondEnd) {
                return;
            }

            if (pos < secondStart) {
                secondStart -= 1;
                changed = true;
            }

            if (pos <= secondEnd) {
                secondEnd -= 1;
                changed = true;
            }
        }
    }
}
