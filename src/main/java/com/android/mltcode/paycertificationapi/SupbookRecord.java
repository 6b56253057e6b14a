package com.android.mltcode.paycertificationapi;

import jxl.read.biff.Oxx0IOOO;

/**
 * Supbook record, written for internal, external or empty references
 */
public class SupbookRecord extends Packet {

    public static Logger2 LOG = Logger2.getLogger(SupbookRecord.class);

    /**
     * The SupbookType markers hold no state, so a type is identified only by reference, and
     * getData compares it with ==.
     */
    public static final SupbookType INTERNAL_TYPE = new SupbookType();
    // external references
    public static final SupbookType EXTERNAL_TYPE = new SupbookType();
    // Empty sheet
    public static final SupbookType EMPTY_TYPE = new SupbookType();
    public static final SupbookType ADDIN_TYPE = new SupbookType();
    // Unknown
    public static final SupbookType UNKNOWN_TYPE = new SupbookType();

    public int count;
    public byte[] data;
    public SpreadsheetSettings settings;
    public SupbookType type;
    public String name; // applies only for external references
    public String[] names; // applies only for external references

    /**
     * Constructor for an empty supbook
     */
    public SupbookRecord() {
        super(PacketType.SUPBOOK);
        type = EMPTY_TYPE;
    }

    /**
     * The number of sheets (or ranges) in this workbook
     *
     * @param c the number of supbooks
     * @param s the workbook style settings
     */
    public SupbookRecord(int c, SpreadsheetSettings s) {
        super(PacketType.SUPBOOK);
        count = c;
        type = INTERNAL_TYPE;
        settings = s;
    }

    /**
     * Creates an external supbook type
     * @param n the name of the spreadsheet
     * @param s the wb settings
     */
    public SupbookRecord(String n, SpreadsheetSettings s) {
        super(PacketType.SUPBOOK);
        name = n;
        count = 1;
        // A new external record starts with no sheet names, though count is 1.
        names = new String[0];
        settings = s;
        type = EXTERNAL_TYPE;
    }

    /**
     * Constructor - converts the read record into our internal record
     * object for easy manipulation
     *
     * @param readRecord the record read from the file
     */
    public SupbookRecord(Oxx0IOOO readRecord, SpreadsheetSettings s) {
        super(PacketType.SUPBOOK);
        settings = s;

        if (readRecord.getType() == Oxx0IOOO.II0XooXoX) {
            type = INTERNAL_TYPE;
            count = readRecord.XoX();
        } else if (readRecord.getType() == Oxx0IOOO.xxIXOIIO) {
            type = EXTERNAL_TYPE;
            count = readRecord.XoX();
            name = readRecord.oxxXoxO();
            // The names array is sized from the read count, so count and names.length agree after
            // a read.
            names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = readRecord.oxXx0IX(i);
            }
        }

        // An addin record sets no type, so it stays null and getData later writes it as internal.
        if (readRecord.getType() == Oxx0IOOO.xoIox) {
            LOG.warn("Supbook type is addin");
        }
    }

    /**
     * Builds the external reference part of the supbook data area
     */
    public final void buildExternalData() {
        // All names are summed; each is written as UTF-16, two bytes per char.
        int namesLength = 0;
        for (int i = 0; i < names.length; i++) {
            namesLength += names[i].length();
        }

        byte[] nasty = FileNameEncoder.encode(name, settings);

        // Now create the output data
        data = new byte[6 + nasty.length + names.length * 3 + namesLength * 2];
        ByteUtils2.writeShort(count, data, 0);
        // The stored length is one more than the encoded name's byte count.
        ByteUtils2.writeShort(nasty.length + 1, data, 2);

        data[4] = 0;
        data[5] = 1;
        System.arraycopy(nasty, 0, data, 6, nasty.length);
        int pos = 6 + nasty.length;
        // This loop runs over names.length, as does the buffer size.
        for (int i = 0; i < names.length; i++) {
            ByteUtils2.writeShort(names[i].length(), data, pos);
            data[pos + 2] = 1;
            ByteUtils.writeUnicode(names[i], data, pos + 3);
            // Step past the 3-byte header and the name's characters at two bytes each.
            pos += (names[i].length() * 2) + 3;
        }
    }

    /**
     * Overrides the packet data method. Retrieves the data for this object
     *
     * @return the binary data for writing to the output file
     */
    @Override
    public byte[] getData() {
        // The data is rebuilt on every call, so later changes to count or names appear in the
        // output.
        if (type == INTERNAL_TYPE) {
            buildInternalData();
        } else if (type == EXTERNAL_TYPE) {
            buildExternalData();
        } else if (type == EMPTY_TYPE) {
            buildEmptyData();
        } else {
            // unsupported value
            LOG.warn("unsupported supbook type - defaulting to internal");
            buildInternalData();
        }
        return data;
    }

    /**
     * Builds the data for an empty sheet settings
     */
    public final void buildEmptyData() {
        data = new byte[]{1, 0, 1, 58};
    }

    /**
     * Sets the supbook count to be the specified sub book
     *
     * @param readRecord the record to reset from
     */
    public final void resetFromSheet(Oxx0IOOO readRecord) {
        // This also turns the record into an internal one, since buildInternalData sets the type.
        count = readRecord.XoX();

        buildInternalData();
    }

    /**
     * Accessor for the name of this supbook
     *
     * @return the name of the supbook
     */
    public String getName() {
        return name;
    }

    /**
     * Accessor for the type of this supbook
     *
     * @return the type of the supbook
     */
    public SupbookType getType() {
        return type;
    }

    /**
     * Builds the internal reference part of the supbook data area
     */
    public final void buildInternalData() {
        data = new byte[4];

        ByteUtils2.writeShort(count, data, 0);

        data[2] = 1;
        data[3] = 4;
        // Any call switches the record to internal, whatever its type was before.
        type = INTERNAL_TYPE;
    }

    /**
     * Accessor for the number of sheets
     *
     * @return the number of sheets
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets the number or ranges
     *
     * @param c the new number of supbooks
     */
    public void setCount(int c) {
        // Only internal records may change their count.
        Assertions.checkTrue(type == INTERNAL_TYPE);
        count = c;
        buildInternalData();
    }

    /**
     * Accessor for the specified supbook name
     *
     * @param pos the position of the name to return
     * @return the supbook name
     */
    public String getNameAt(int pos) {
        return names[pos];
    }

    /**
     * Adds a name to the array of names.  If the name already exists,
     * doesn't add the name at all
     * @param name the name to add
     * @return the index of the name
     */
    public int addName(String name) {
        boolean found = false;
        int index = 0;
        for (int i = 0; i < names.length && !found; i++) {
            if (names[i].equals(name)) {
                found = true;
                index = i;
            }
        }
        if (found) {
            // A name already present returns its own index.
            return index;
        }

        // The array grows by one per new name; count is left unchanged.
        String[] newNames = new String[names.length + 1];
        System.arraycopy(names, 0, newNames, 0, names.length);
        newNames[names.length] = name;
        names = newNames;

        return names.length - 1;
    }

    /**
     * A pseudo enumeration for the type of SUPBOOK record
     */
    public static class SupbookType {
        // The default constructor
        public SupbookType() {
        }
    }
}
