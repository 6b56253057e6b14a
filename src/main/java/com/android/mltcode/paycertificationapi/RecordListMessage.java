/*
 * Encodes and decodes a record-list message whose body is a table of 6-byte entries, followed by
 * the text of the entries that carry text. The FitRecord constructor takes the entry count from
 * the header and parses the body into Record2 objects. The no-argument constructor starts an empty
 * version-3 list, which addRecord and addNamedRecord fill. getData writes the list back and resets
 * the header count from the list size.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Iterator;

public class RecordListMessage extends BinaryRecord {
    public static Logger2 LOG = Logger2.getLogger(RecordListMessage.class);
    public ArrayList records;
    public int recordCount;
    public byte[] payload;

    /**
     * One table entry: a 14-bit handle, two flag bits, a length in bytes and, for entries that
     * carry text, the decoded text.
     */
    public static final class Record2 {
        public int handle;
        public boolean flagged;
        public boolean hasText;
        public int length;
        public String text;

        public Record2(int handle, boolean flagged, boolean hasText, int length) {
            super();
            this.handle = handle;
            this.flagged = flagged;
            this.hasText = hasText;
            this.length = length;
        }

        public Record2(int handle, boolean flagged, boolean hasText, int length, String text) {
            super();
            this.handle = handle;
            this.flagged = flagged;
            this.hasText = hasText;
            this.length = length;
            this.text = text;
        }

    }
    public RecordListMessage(FitRecord fitRecord) {
        super(fitRecord);
        // The count must be set before parsing, since parseRecords reads exactly that many entries
        // at most.
        recordCount = getHeaderCount();
        parseRecords();
    }

    public RecordListMessage() {
        super(RecordType.RECORD_LIST);
        records = new ArrayList();
        setVersion(3);
    }

    public final void parseRecords() {
        records = new ArrayList();
        byte[] buffer = getBytes();
        int b_offset = 0;
        for(int i = 0; i < recordCount; i++) {
            // Stops early instead of reading past the data, so a count larger than the body yields
            // fewer records; e.g. a 14-byte body with count 3 gives 2 records.
            if (buffer.length - b_offset < 6) {
                break;
            }
            int fields = ByteUtils2.pack16(buffer[b_offset], buffer[(b_offset + 1)]);
            int length = ByteUtils2.toInt32(buffer[(b_offset + 2)], buffer[(b_offset + 3)], buffer[(b_offset + 4)], buffer[(b_offset + 5)]);
            // Bits 0 to 13 hold the handle, bit 14 is the flag and bit 15 marks text; e.g. a field
            // word of 0xC005 gives handle 5, flagged, with text.
            Record2 record = new Record2(fields & 0x3FFF, (fields & 16384) != 0, (fields & 32768) != 0, length);
            b_offset += 6;
            records.add(record);
        }

        // Text data follows the fixed-size entries, only for entries flagged as having text
        Record2 record;
        for(Iterator iterator = records.iterator(); iterator.hasNext(); ) {
            record = (Record2)iterator.next();
            if (record.hasText) {
                // A negative length or one that runs past the end stops all text reading, so this
                // record and every later one keep null text.
                if (record.length < 0 || record.length > buffer.length - b_offset) {
                    break;
                }
                // The length is in bytes at two per character, so a length of 10 reads 5
                // characters starting at b_offset.
                record.text = ByteUtils.readUnicodeString(buffer, record.length / 2, b_offset);
                b_offset += record.length;
            }
        }

    }

    @Override
    public byte[] getData() {
        // recordCount and the header count are refreshed from the list so that the table size
        // matches the entries written.
        setHeaderCount(recordCount = records.size());
        // Six bytes per entry; e.g. 3 records give an 18-byte table before any text.
        payload = new byte[recordCount * 2 + recordCount * 4];
        int b_offset = 0;

        Record2 record;
        for(Iterator iterator = records.iterator(); iterator.hasNext(); b_offset += 6) {
            record = (Record2)iterator.next();
            // Masking to 14 bits keeps large handles out of the flag bits; e.g. handle 0x4001 is
            // written as 1.
            int fields = record.handle & 0x3FFF;
            if (record.flagged) {
                fields |= 16384;
            }

            if (record.hasText) {
                fields |= 32768;
            }

            ByteUtils2.writeShort(fields, payload, b_offset);
            ByteUtils2.writeInt(record.length, payload, b_offset + 2);
        }

        // Texts are appended after the table in list order, which is the order parseRecords reads
        // them back. Each append copies the whole array into a new one that is two bytes per
        // character longer.
        Iterator iterator = records.iterator();

        while(iterator.hasNext()) {
            record = (Record2)iterator.next();
            if (record.hasText && record.text != null) {
                byte[] array = new byte[payload.length + record.text.length() * 2];
                System.arraycopy(payload, 0, array, 0, payload.length);
                ByteUtils.writeUnicodeString(record.text, array, payload.length);
                payload = array;
            }
        }

        return wrapWithHeader(payload);
    }

    /**
     * Returns the first record with a matching handle, or null. The loop update copies record into
     * lastRecord, and the !found test then ends the loop, so lastRecord is the match.
     */
    public Record2 findRecord(int handle) {
        boolean found = false;
        Record2 lastRecord = null;

        Record2 record;
        for(Iterator iterator = records.iterator(); iterator.hasNext() && !found; lastRecord = record) {
            record = (Record2)iterator.next();
            if (record.handle == handle) {
                found = true;
            }
        }

        return found ? lastRecord : null;
    }

    /**
     * Appends without checking for duplicate handles; findRecord then returns the earliest one.
     */
    public void addRecord(int handle, boolean flagged, boolean hasText, int length) {
        Record2 record = new Record2(handle, flagged, hasText, length);
        records.add(record);
    }

    /**
     * Like addRecord but stores the text as well; getData writes that text only if hasText is
     * true.
     */
    public void addNamedRecord(int handle, boolean flagged, boolean hasText, int length, String text) {
        Record2 record = new Record2(handle, flagged, hasText, length, text);
        records.add(record);
    }
}
