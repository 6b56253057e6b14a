/*
 * Declares the editing operations for a single spreadsheet sheet: adding, inserting, replacing and
 * removing cells, rows and columns; merging and grouping ranges; sizing, hiding and page breaks;
 * images, drawings and hyperlinks; and name, header, footer and protection settings. Rows and
 * columns are addressed by int index, and cells either by a column and row pair or by a location
 * string in findCell. Several row and column mutators declare the jxl RowsExceededException or
 * WriteException, so callers must handle those checked failures. Others, such as removeRow,
 * insertColumn and addCell, declare none.
 */
package com.android.mltcode.paycertificationapi;

import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public interface SheetWriter extends TextMatcherBackend {

    void setRowView(int row, CellViewSettings cf);

    void groupColumns(int col1, int col2, boolean collapsed) throws RowsExceededException;

    OffsetProvider mergeCells(int col1, int row1, int col2, int row2) throws WriteException, RowsExceededException;

    void insertRow(int row, int inserts) throws RowsExceededException;

    void addHyperlink(ConstantPair range);

    void addCell(SheetRow cell);

    ConfigurableView findCell(String loc);

    void groupRows(int row1, int row2, boolean collapsed) throws WriteException, RowsExceededException;

    void removeColumn(int col);

    void setPageHeaderFooter(String leftText, String middleText, String rightText);

    TiledImageSource[] getColumns();

    void setColumnPageBreak(int col);

    void setCellFormat(int col, int row, ChartConfig style);

    void addImageAt(ConstantPair images, double x, double y);

    void addImageSized(ConstantPair images, ImageSize size, double x, double y);

    void setRowFormat(int row);

    void setColumnView(int col1, CellViewSettings cf) throws RowsExceededException;

    void setRowPageBreak(int row);

    void addDrawing(OffsetProvider od);

    void replaceCell(SheetRow cell);

    void setProtected(boolean prot);

    /**
     * getFlags is redeclared from a supertype with the same signature, so one implementation
     * satisfies both interfaces.
     */
    @Override
    int getFlags();

    void setHidden(boolean hidden);

    ConfigurableView getWritableCell(int col, int row);

    void setColumnWidth(int col, int aWidth);

    void setRowHidden(int row, boolean h) throws RowsExceededException;

    void addWritableCell(ConfigurableView cell) throws WriteException;

    void addColumn(TiledImageSource ci) throws WriteException, RowsExceededException;

    void setRowHeight(int row, int height) throws WriteException, RowsExceededException;

    SheetRow getRow(int row);

    void setName(String aName);

    void insertColumn(TiledImageSource ci);

    void insertCell(ConfigurableView cell) throws WriteException, RowsExceededException;

    void setRowBreak(int row);

    void setColumnHidden(TiledImageSource ci, boolean hidden);

    void groupCells(int aCol, int aRow, boolean collapsed)
            throws WriteException, RowsExceededException;

    void removeCell(int col, int row) throws WriteException, RowsExceededException;

    void setCell(ConfigurableView cell, int col, int row)
            throws WriteException;

    void removeRow(int row);

    void setPrintMetadata(String headerText, String footerText, String settings);

}
