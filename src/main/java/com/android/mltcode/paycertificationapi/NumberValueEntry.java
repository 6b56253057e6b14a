/*
 * Numeric spreadsheet cell built from a raw record: the constructor decodes the stored double and
 * picks a display format from the cell's XF index, and formatValue renders the value with that
 * format.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jxl.read.biff.XO;

public class NumberValueEntry extends BiffCell implements NumericCell {
    public static Logger LOG = Logger.getLogger(NumberValueEntry.class);
    public static DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#.###");
    public double value;
    public NumberFormat numberFormat;

    public NumberValueEntry(PacketHeader version, FormulaContext ff, XO cellValue) {
        super(version, ff, cellValue);
        // 从记录数据偏移6处读取数值
        this.value = ByteConverter.toDouble(this.getRecord().getData(), 6);
        this.numberFormat = ff.getNumberFormat(this.getXfIndex());
        // With no format found for the index, "#.###" is used, showing at most three decimals, so
        // 1.23456 becomes "1.235" and 2.0 becomes "2".
        if (this.numberFormat == null) {
            this.numberFormat = DEFAULT_FORMAT;
        }
    }

    @Override
    public NumberFormat getNumberFormat() {
        return this.numberFormat;
    }

    @Override
    public CellType getType() {
        return CellType.NUMBER;
    }

    @Override
    public double getValue() {
        return this.value;
    }

    @Override
    public String formatValue() {
        return this.numberFormat.format(this.value);
    }
}
