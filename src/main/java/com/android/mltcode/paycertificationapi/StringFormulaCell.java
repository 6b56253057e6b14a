/*
 * Holds a formula cell whose result is a string, built from a record's raw bytes. The first
 * constructor leaves the string empty. The second reads onward through excelFile for a STRING
 * record, appends any following CONTINUE records and decodes them with parseStringValue. getString
 * and getText return that value, getSheet resolves and caches a string from the formula tokens,
 * and getFormulaBytes returns the bytes after the sixth.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.oOoXoXO;
import jxl.read.biff.XO;
import jxl.read.biff.oxoX;

public class StringFormulaCell
        extends BaseCellRecord
        implements StringCellSource, FormulaBytesProvider, ComboCallback {
    public static Logger2 LOGGER3 = Logger2.getLogger(StringFormulaCell.class);
    public byte[] rawBytes;
    public WorkbookRef workbook;
    public String stringValue;
    public CellSettings settings;
    public String resolvedString;

    public StringFormulaCell(PacketHeader header, FormulaContext context, WorkbookRef workbook2, CellSettings formattingRecords2,
                             XO sharedStrings2) {
        super(header, context, sharedStrings2);
        this.workbook = workbook2;
        this.settings = formattingRecords2;
        this.rawBytes = getRecord().getData();
        this.stringValue = "";
    }

    public StringFormulaCell(PacketHeader header, oxoX excelFile, FormulaContext context, WorkbookRef workbook2, CellSettings formattingRecords2,
                             XO sharedStrings2, EncodingSettings workbookSettings) {
        super(header, context, sharedStrings2);
        this.workbook = workbook2;
        this.settings = formattingRecords2;
        this.rawBytes = getRecord().getData();
        int row = excelFile.oxoX();
        PacketHeader r = excelFile.Oxx0IOOO();
        int count = 0;
        // Accepts a STRING header only among the first four examined. If the fourth is STRING,
        // count stops at 3 and the check passes. If none of the four is STRING, a fifth header is
        // fetched, count reaches 4, and the check below gets false with the row in its message.
        for (; (r.getType() != PacketType.STRING) && (count < 4); count++) {
            r = excelFile.Oxx0IOOO();
        }
        Assertions.checkTrueWithMessage(count < 4, " @ " + row);
        byte[] busedData = r.getData();
        // Append the data of following CONTINUE records, skipping their first byte
        for (r = excelFile.II0XooXoX(); r.getType() == PacketType.CONTINUE; r = excelFile.II0XooXoX()) {
            r = excelFile.Oxx0IOOO();
            // The new length is the old length plus this record minus its skipped byte, so 10
            // bytes plus a 6-byte CONTINUE give 15.
            byte[] newData = new byte[busedData.length + r.getLength() - 1];
            System.arraycopy(busedData, 0, newData, 0, busedData.length);
            System.arraycopy(r.getData(), 1, newData, busedData.length, r.getLength() - 1);
            busedData = newData;
        }
        parseStringValue(busedData, workbookSettings);
    }

    @Override
    public String getString() {
        return stringValue;
    }

    @Override
    public String getSheet()
            throws FormulaException {
        if (resolvedString != null) {
            return resolvedString;
        }
        // Tokens start at byte 22, so a 30-byte record yields 8 token bytes. A record shorter than
        // 22 bytes gives a negative array size.
        byte[] tokens = new byte[rawBytes.length - 22];
        System.arraycopy(rawBytes, 22, tokens, 0, tokens.length);
        oOoXoXO formula = new oOoXoXO(tokens, this, this.workbook, this.settings, getOwnerSheet().I0().o0());
        formula.Oxx0IOOO();
        resolvedString = formula.X0o0xo();
        return resolvedString;
    }

    @Override
    public CellType getType() {
        return CellType.STRING_FORMULA;
    }

    @Override
    public byte[] getFormulaBytes()
            throws FormulaException {
        if (!getOwnerSheet().I0().Oxx0IOOO().oxxXoxO()) {
            throw new FormulaException(FormulaException.BIFF8_SUPPORTED);
        }
        // Drops the first six bytes, so a 30-byte record yields 24.
        byte[] data = new byte[rawBytes.length - 6];
        System.arraycopy(rawBytes, 6, data, 0, rawBytes.length - 6);

        return data;
    }

    public final void parseStringValue(byte[] data, EncodingSettings workbookSettings) {
        int numChars = ByteUtils2.pack16(data[0], data[1]);
        // Zero characters returns before any flags byte is read, so a two-byte array is enough.
        if (numChars == 0) {
            stringValue = "";
            return;
        }
        int pos = 2;
        byte flags = data[pos];
        // In this branch pos stays at 2, while a valid flags byte in data[2] moves the text start
        // to 3.
        if ((flags & 0xf) != flags) {
            // Third byte is no valid flags byte: the length is a single byte and the flags follow it.
            numChars = ByteUtils2.pack16(data[0], (byte) 0);
            flags = data[1];
        } else {
            pos = 3;
        }
        boolean asianRichtext = (flags & 0x04) != 0;
        boolean richtext = (flags & 0x08) != 0;
        // Rich text adds 2 bytes and Asian data adds 4 before the characters. For example, flags
        // 0x0C in data[2] put the text at 3 + 2 + 4 = 9.
        if (richtext) {
            pos += 2;
        }

        if (asianRichtext) {
            pos += 4;
        }

        // A clear bit 0 selects the compressed reader, and a set bit selects readUnicodeString.
        // For example, flags 0x09 read Unicode from position 5.
        boolean hasName = (flags & 0x01) == 0;
        if (hasName) {
            stringValue = ByteUtils.readCompressedString(data, numChars, pos, workbookSettings);
        } else {
            stringValue = ByteUtils.readUnicodeString(data, numChars, pos);
        }
    }

    @Override
    public String getText() {
        return stringValue;
    }
}
