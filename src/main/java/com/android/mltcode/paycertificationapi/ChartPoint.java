/*
 * Refers to two cells in a shared sheet, each given by page, column and row, and looks them up
 * only when asked. getLast reads the primary cell and getFirst reads the secondary one. getSize
 * and getCount return the primary and secondary page numbers.
 */
package com.android.mltcode.paycertificationapi;

public class ChartPoint implements OffsetProvider {
    public static Logger2 LOG = Logger2.getLogger(ChartPoint.class);

    public CellSettings sheet;
    public int secondaryRow;
    public int primaryRow;
    public int primaryCol;
    public int secondaryCol;
    public int primaryPage;
    public int secondaryPage;

    public ChartPoint(CellSettings sheet,
                      int primaryPage, int primaryCol, int primaryRow,
                      int secondaryPage, int secondaryCol, int secondaryRow) {
        this.sheet = sheet;
        this.primaryPage = primaryPage;
        this.secondaryPage = secondaryPage;
        this.primaryRow = primaryRow;
        this.secondaryRow = secondaryRow;
        this.primaryCol = primaryCol;
        this.secondaryCol = secondaryCol;
    }

    @Override
    public int getSize() {
        return primaryPage;
    }

    @Override
    public int getCount() {
        return secondaryPage;
    }

    @Override
    public Cell getLast() {
        TextMatcherBackend pk = sheet.getPage(primaryPage);
        // Coordinates outside the page give a BlankCell at the same column and row instead of a
        // lookup. For example, column 5 on a page whose getSize is 5 yields a blank cell.
        if (primaryCol < pk.getSize() && primaryRow < pk.getRowCount()) {
            return pk.getTokenBetween(primaryCol, primaryRow);
        }
        return new BlankCell(primaryCol, primaryRow);
    }

    @Override
    public Cell getFirst() {
        TextMatcherBackend pk = sheet.getPage(secondaryPage);
        // Same bounds rule as getLast, applied to the secondary page's size and row count.
        if (secondaryCol < pk.getSize() && secondaryRow < pk.getRowCount()) {
            return pk.getTokenBetween(secondaryCol, secondaryRow);
        }
        return new BlankCell(secondaryCol, secondaryRow);
    }
}
