/*
 * Represents a spreadsheet cell that holds a formula. It keeps the raw formula record bytes, along
 * with the workbook reference and settings needed to turn them into text. It parses them on first
 * request and caches the result.
 */
package com.android.mltcode.paycertificationapi;

import java.text.NumberFormat;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.oOoXoXO;
import jxl.read.biff.XO;

public class FormulaCell extends DateCell implements FormatAware, FormulaBytesProvider, CompositeInterface {

    public String contents;
    public WorkbookRef externalSheet;
    public CellSettings settings;
    public byte[] formulaBytes;

    public FormulaCell(FormulaNumberCell formulaNumberCell, FormulaContext formulaContext, WorkbookRef workbookRef, CellSettings cellSettings, boolean flag, XO sheetImpl) throws FormulaException {
        super(formulaNumberCell, formulaNumberCell.getFormattingRecords(), formulaContext, flag, sheetImpl);
        this.externalSheet = workbookRef;
        this.settings = cellSettings;
        formulaBytes = formulaNumberCell.getFormulaData();
    }

    public NumberFormat getNumberFormat() {
        return null;
    }

    @Override
    public String getContents2() throws FormulaException {
        // Parsing runs only while contents is null, so repeat calls return the stored text.
        if (contents == null) {
            // Skip the 16-byte record header before the formula tokens
            int len = formulaBytes.length - 16;
            byte[] arrayOfByte = new byte[len];
            System.arraycopy(formulaBytes, 16, arrayOfByte, 0, len);
            oOoXoXO parser = new oOoXoXO(arrayOfByte, this, externalSheet, settings, getSheet().getWorkbook().getSettings());
            parser.Oxx0IOOO();
            contents = parser.X0o0xo();
        }
        return contents;
    }

    @Override
    public CellType getType() {
        return CellType.FORMULA;
    }


    public double getValue() {
        return 0;
    }

    @Override
    public byte[] getFormulaBytes() throws FormulaException {
        // Raw bytes are handed out only for BIFF8 workbooks; any other format throws.
        if (!getSheet().getWorkbookBof().isBiff8()) {
            throw new FormulaException(FormulaException.BIFF8_SUPPORTED);
        }
        return formulaBytes;
    }
}
