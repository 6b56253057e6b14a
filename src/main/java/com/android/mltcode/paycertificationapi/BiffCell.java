/*
 * Abstract base for a cell read from a record: the constructor takes row, column and xf index from
 * the record data and keeps the sheet and the format source. getFormat looks up the format record
 * by xf index once and caches it, and isHidden asks the sheet for this cell's column and row
 * entries.
 */
package com.android.mltcode.paycertificationapi;

import jxl.read.biff.XO;

public abstract class BiffCell extends RecordHolder implements ReadableCell, ValueProvider {
    public static Logger2 LOGGER = Logger2.getLogger(BiffCell.class);
    public int rowIndex;
    public int columnIndex;
    public int xfIndex;
    public CellFormatRecord format;
    public boolean formatResolved;
    public FormulaContext formats;
    public SizingBase cellFeatures;
    public XO sheet;

    /**
     * The record data needs at least six bytes: byte pairs 0-1, 2-3 and 4-5 are packed into row,
     * column and xf index.
     */
    public BiffCell(PacketHeader mSCellValueRecord, FormulaContext formatRecordFactory, XO sheet) {
        super(mSCellValueRecord);
        byte[] data = getRecord().getData();
        this.rowIndex = ByteUtils2.pack16(data[0], data[1]);
        this.columnIndex = ByteUtils2.pack16(data[2], data[3]);
        this.xfIndex = ByteUtils2.pack16(data[4], data[5]);
        this.sheet = sheet;
        this.formats = formatRecordFactory;
        this.formatResolved = false;
    }

    public final int getXfIndex() {
        return this.xfIndex;
    }

    @Override
    public final int getRow() {
        return this.rowIndex;
    }

    @Override
    public final int getColumn() {
        return this.columnIndex;
    }

    public XO getSheet() {
        return this.sheet;
    }

    @Override
    public void setValue(SizingBase readCell) {
        if (this.cellFeatures != null) {
            LOGGER.warn("current cell features not null - overwriting");
        }
        this.cellFeatures = readCell;
    }

    @Override
    public SizingBase getValue2() {
        return this.cellFeatures;
    }

    /**
     * The formatResolved flag marks the lookup as done, so a null format is cached too and is not
     * looked up again.
     */
    @Override
    public ChartConfig getFormat() {
        if (!this.formatResolved) {
            this.format = this.formats.getFormatRecord(this.xfIndex);
            this.formatResolved = true;
        }
        return this.format;
    }

    /**
     * A column entry hides the cell when its getValueC is 0 or isFlagB is set. Otherwise a row
     * entry hides it when its height is 0 or it is hidden. A null entry hides nothing.
     */
    @Override
    public boolean isHidden() {
        BinaryHeader thiscol = this.sheet.x0xO(this.columnIndex);
        if (thiscol != null && (thiscol.getValueC() == 0 || thiscol.isFlagB())) {
            return true;
        }
        RowInfo thisrow = this.sheet.XI0oooXX(this.rowIndex);
        return thisrow != null && (thisrow.getHeight() == 0 || thisrow.isHidden());
    }
}
