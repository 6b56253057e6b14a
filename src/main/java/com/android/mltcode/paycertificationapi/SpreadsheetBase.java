/*
 * Abstract contract for a spreadsheet document. Subclasses create, look up and edit sheets, cells,
 * merges, comments, hyperlinks and borders, then flush, save or close the document. Shared cell
 * formats and styles are kept as static constants so every implementation reuses the same
 * instances. addListener is the only method with a body, and it ignores its argument.
 */
package com.android.mltcode.paycertificationapi;

import java.io.File;
import java.io.IOException;

import jxl.write.WriteException;

/**
 * Excel wrapper.
 */
public abstract class SpreadsheetBase {
    public static final CellFormat2 defaultFormat = new CellFormat2(CellFormat2.defaultPageType);
    public static final CellFormat2 percentFormat = new CellFormat2(CellFormat2.defaultPageType,
            10, CellFormat2.gridBorder,
            false, CellColor.BLACK, BorderStyle.NONE);
    public static final CellStyle defaultStyle = new CellStyle(defaultFormat, FontDefaults.DEFAULT_FONT);
    public static final CellStyle percentStyle = new CellStyle(percentFormat);
    /**
     * The ";;;" number format leaves every value section empty, so a cell with this style displays
     * nothing while still keeping its value.
     */
    public static final CellStyle hiddenStyle = new CellStyle(new NumberFormat2(";;;"));

    public abstract SheetWriter createSheet(String name, int index);

    public abstract String[] getHeaders();

    public abstract String[] getNamedRanges();

    public abstract ConfigurableView findImage(String findImage);

    public abstract ConfigurableView findLabel(String findLabel);

    public abstract OffsetProvider[] getMergedRanges(String name);

    public abstract void addHyperlink(String name, String value, int mime);

    public abstract SheetWriter createCell(String name, int formularNamedRange, TextMatcherBackend matcher);

    public abstract void mergeCells(String start, SheetWriter body, int end, int row, int where, int column);

    public abstract void addComment(int what, String row, int column);

    public abstract void close() throws IOException;

    public abstract void setName(String name);

    public abstract SheetWriter getCell(int row, int col);

    public abstract void setBorder(BorderStyle s, int x, int y, int border);

    public abstract void removeRow(int rowNumber);

    public abstract void saveAs(File file) throws IOException;

    public abstract SheetWriter getSheet(String name);

    /**
     * Does nothing unless a subclass overrides it, so listeners added here are never stored.
     */
    public void addListener(ChartObserver ChartObserver) {}

    /**
     * Declares IndexOutOfBoundsException, so callers should expect it for an index outside the
     * sheet.
     */
    public abstract SheetWriter getRow(int index) throws IndexOutOfBoundsException;

    public abstract void flush() throws IOException, WriteException;

    public abstract void setGridlines(boolean hidden);

    public abstract SheetWriter[] getSheets();

    public abstract int getRowCount();
}
