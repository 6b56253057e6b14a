package com.android.mltcode.paycertificationapi;

import java.text.DateFormat;
import java.util.Date;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.FormulaParser;
import jxl.read.biff.XO;

/**
 * A formula cell whose result is a date
 */
public class FormulaCellRecord extends BaseCell implements StringValueCell, FormulaBytesSource, DateValueCell {
    public DateCell cell;
    public double value;

    public FormulaCellRecord(RawCellData rcd, CellFormatInfo formatInfo, boolean date1904, XO xSheet, int rowNumber) {
        super(rcd.getRecord(), formatInfo, rcd.getExternalSheet(), rcd.getNameTable(), xSheet, rowNumber);
        cell = new DateCell(rcd, rcd.getXFIndex(), formatInfo, date1904, xSheet);
        // The numeric result is copied once here; getValue and encodeFormula both read this copy.
        value = rcd.getValue();
    }

    @Override
    public String getStringValue() {
        return cell.getContents();
    }

    @Override
    public boolean getBooleanValue() {
        return cell.isTimeOnly();
    }

    @Override
    public Date getDate() {
        return cell.getDate();
    }

    @Override
    public DateFormat getDateFormat() {
        return cell.getDateFormat();
    }

    @Override
    public CellType getType() {
        return CellType.DATE_FORMULA;
    }

    public double getValue() {
        return value;
    }

    /**
     * Encodes and returns the formula string as BIFF tokens
     *
     * @return  the binary data relating to this formula
     */
    @Override
    public byte[] encodeFormula() throws FormulaException {
        // Throws BIFF8_SUPPORTED when getSheet().ooOx().XoX() is false, before any parsing is
        // done.
        if (!getSheet().ooOx().XoX()) {
            throw new FormulaException(FormulaException.BIFF8_SUPPORTED);
        }

        FormulaParser tokens = new FormulaParser(getFormula(), this, getExternalSheet(), getNameTable(),
                getSheet().I0().o0());
        tokens.Oxx0IOOO();
        byte[] tokenData = tokens.oxoX();
        // The buffer holds 22 header bytes plus the tokens; for 10 token bytes it is 32 bytes long
        // and 26 are returned.
        byte[] celldata = new byte[tokenData.length + 16 + 6];

        // Copy in the first 6 numbers
        ByteUtils.writeTwoBytes(getRow(), celldata, 0);
        ByteUtils.writeTwoBytes(getColumn(), celldata, 2);
        ByteUtils.writeTwoBytes(getXFIndex(), celldata, 4);

        // Copy in the length of the tokens
        ByteUtils.writeTwoBytes(tokenData.length, celldata, 20);
        // The tokens start right after the two-byte length, at offset 22.
        int pos = 22;

        // Copy in the tokens
        System.arraycopy(tokenData, 0, celldata, pos, tokenData.length);

        // Now copy in the 8 byte floating point value
        DoubleWriter.writeDouble(value, celldata, 6);

        // Drop the first 6 bytes
        byte[] celldata2 = new byte[celldata.length - 6];
        // The returned array holds the double at 0, the token length at 14 and the tokens from 16;
        // bytes 8 to 13 stay zero.
        System.arraycopy(celldata, 6, celldata2, 0, celldata2.length);
        return celldata2;
    }
}
