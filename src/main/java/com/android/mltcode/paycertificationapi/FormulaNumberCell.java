/*
 * Represents a numeric formula cell read from a BIFF record. The constructor keeps the record
 * bytes, picks a number format from the cell's XF index with a default fallback, and reads the
 * double stored at offset 6. getContents formats that value, while getFormulaBytes and getFormula
 * slice the same raw bytes from offsets 6 and 22; getFormula parses its slice into text once and
 * caches it.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.oOoXoXO;
import jxl.read.biff.XO;

public class FormulaNumberCell extends BiffCell implements NumericFormulaCell, FormulaBytesProvider, CombinedCallback {
    public static Logger LOGGER2 = Logger.getLogger(FormulaNumberCell.class);
    public CellSettings workbookMethods;
    public WorkbookRef externalSheet;
    public String formula;
    public NumberFormat numberFormat;
    public byte[] rawData;
    public double value;
    /**
     * Fallback with at most three decimal places, e.g. 2.5 prints as 2.5 and 1.23456 as 1.235.
     */
    public static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#.###");

    @Override
    public byte[] getFormulaBytes() throws FormulaException {
        // Throws FormulaException with BIFF8_SUPPORTED when the sheet check returns false; the
        // byte copy below runs only when it passes.
        if (!getSheet().ooOx().oxxXoxO()) {
            throw new FormulaException(FormulaException.BIFF8_SUPPORTED);
        }
        byte[] bArr = this.rawData;
        // Copies everything from offset 6 to the end; a 30-byte record yields 24 bytes.
        byte[] bArr2 = new byte[bArr.length - 6];
        System.arraycopy(bArr, 6, bArr2, 0, bArr.length - 6);
        return bArr2;
    }

    @Override
    public CellType getType() {
        return CellType.NUMBER_FORMULA;
    }

    public FormulaNumberCell(PacketHeader iBMSlotInfo, FormulaContext cIDCommonHolder, WorkbookRef workbookRef, CellSettings workbookSettings, XO sheet) {
        super(iBMSlotInfo, cIDCommonHolder, sheet);
        this.externalSheet = workbookRef;
        this.workbookMethods = workbookSettings;
        // Every later read, value, formula bytes and formula text, is taken from this one array.
        this.rawData = getRecord().getData();
        NumberFormat format = cIDCommonHolder.getNumberFormat(getXfIndex());
        this.numberFormat = format;
        // Falls back to DEFAULT_FORMAT when the XF index has no format, so numberFormat is
        // non-null after construction.
        if (format == null) {
            this.numberFormat = DEFAULT_FORMAT;
        }
        // Read once here; getValue returns this stored copy without touching the bytes again.
        this.value = DoubleBytes.readDouble(this.rawData, 6);
    }

    @Override
    public NumberFormat getNumberFormat() {
        return this.numberFormat;
    }

    @Override
    public double getValue() {
        return this.value;
    }

    @Override
    public String getContents() {
        // A NaN value prints as an empty string instead of the format's NaN symbol.
        return !Double.isNaN(this.value) ? this.numberFormat.format(this.value) : "";
    }

    @Override
    public String getFormula() throws FormulaException {
        // Parses on the first call only; if parsing throws, formula stays null and the next call
        // parses again.
        if (this.formula == null) {
            byte[] bArr = this.rawData;
            // Formula tokens are taken from offset 22 on, e.g. 18 bytes of a 40-byte record go to
            // the parser.
            byte[] bArr2 = new byte[bArr.length - 22];
            System.arraycopy(bArr, 22, bArr2, 0, bArr.length - 22);
            oOoXoXO parser = new oOoXoXO(bArr2, this, this.externalSheet, this.workbookMethods, getSheet().I0().o0());
            parser.Oxx0IOOO();
            this.formula = parser.X0o0xo();
        }
        return this.formula;
    }
}
