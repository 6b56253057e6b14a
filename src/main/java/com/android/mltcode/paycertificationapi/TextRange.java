/*
 * Describes a rectangular block of cells in a Table using inclusive start and end row and column
 * bounds. Lookups go through the owning table, and the insert and remove methods shift the bounds
 * when rows or columns change. Equality and hashing use only the four bounds, not the owner.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 表示文本范围的类。
 * <p>
 * 此类用于表示文本范围内的开始行、结束行、开始列和结束列。
 */
public class TextRange implements IndexRange {

    // 拥有该TextRange的Table对象
    public Table owner;
    // 开始列
    public int startCol;
    // 结束列
    public int endCol;
    // 开始行
    public int startRow;
    // 结束行
    public int endRow;

    /**
     * Arguments are in row, column order for the start cell and then for the end cell.
     */
    public TextRange(Table owner, int startRow, int startCol, int endRow, int endCol) {
        this.owner = owner;
        this.startCol = startCol;
        this.endCol = endCol;
        this.startRow = startRow;
        this.endRow = endRow;
    }

    /**
     * Copies only the bounds of range and attaches the copy to the given owner, which may be a
     * different table.
     */
    public TextRange(TextRange range, Table owner) {
        this.owner = owner;
        this.startCol = range.startCol;
        this.endCol = range.endCol;
        this.startRow = range.startRow;
        this.endRow = range.endRow;
    }

    /**
     * This range is addressed only by rows and columns, so both flat indices are reported as -1.
     */
    @Override
    public int getFirstIndex() {
        return -1;
    }

    @Override
    public int getLastIndex() {
        return -1;
    }

    /**
     * Returns the owner's cell when the start lies inside the table, otherwise a Range2 holding
     * the coordinates. In a 3x3 table, a start of (5, 0) yields a Range2.
     */
    @Override
    public BaseCallback getStart() {
        return startRow < owner.getRowCount() && startCol < owner.getColumnCount() ? owner.getCell(startRow, startCol) :
                new Range2(startRow, startCol);
    }

    @Override
    public BaseCallback getEnd() {
        return endRow < owner.getRowCount() && endCol < owner.getColumnCount() ? owner.getCell(endRow, endCol) :
                new Range2(endRow, endCol);
    }

    /**
     * Bounds are inclusive, so columns 0-2 and 2-4 overlap on column 2.
     */
    public boolean overlaps(TextRange other) {
        if (other == this) return true;

        return endCol >= other.startCol &&
                startCol <= other.endCol &&
                endRow >= other.startRow &&
                startRow <= other.endRow;
    }

    /**
     * An insert at or before startRow moves the whole range down; an insert inside it grows the
     * range. For rows 2-5, inserting at 3 gives 2-6, inserting at 1 gives 3-6, and inserting at 6
     * changes nothing.
     */
    public void insertRow(int row) {
        if (row <= endRow) {
            if (row <= startRow) startRow++;
            if (row <= endRow) endRow++;
        }
    }

    /**
     * For rows 2-5, removing row 3 gives 2-4 and removing row 1 gives 1-4.
     */
    public void removeRow(int row) {
        if (row <= endRow) {
            if (row < startRow) startRow--;
            if (row < endRow) endRow--;
        }
    }

    /**
     * Follows the same shifting rules as insertRow, applied to columns.
     */
    public void insertColumn(int col) {
        if (col <= endCol) {
            if (col <= startCol) startCol++;
            if (col <= endCol) endCol++;
        }
    }

    public void removeColumn(int col) {
        if (col <= endCol) {
            if (col < startCol) startCol--;
            if (col < endCol) endCol--;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (!(obj instanceof TextRange)) return false;

        TextRange other = (TextRange) obj;

        return startRow == other.startRow &&
                endRow == other.endRow &&
                startCol == other.startCol &&
                endCol == other.endCol;
    }

    @Override
    public int hashCode() {
        // Combines only the four bounds, matching equals, so equal ranges hash the same.
        return startRow ^ endRow ^ startCol ^ endCol ^ 0xFFFF;
    }

    @Override
    public String toString() {
        // Renders the start cell, a '-', then the end cell, with both formatted by RangeFormatter.
        StringBuffer buf = new StringBuffer();
        RangeFormatter.appendCell(startRow, startCol, buf);
        buf.append('-');
        RangeFormatter.appendCell(endRow, endCol, buf);
        return buf.toString();
    }
}
