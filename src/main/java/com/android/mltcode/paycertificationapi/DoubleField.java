/*
 * Holds a double-valued cell drawn with the number color. encode appends the value's 8 bytes after
 * whatever the base class encodes. toDisplayString formats the value with a NumberFormat taken
 * from the cell format record on first use and cached in numberFormat. If the record has no
 * format, it falls back to the shared "#.###" pattern.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class DoubleField extends DataField {
    public double value;
    /**
     * Null until the first toDisplayString call, which fills it; after that the cached format is
     * reused even if the cell format changes.
     */
    public NumberFormat numberFormat;


    public DoubleField(int column, int row, double value) {
        super(ColorDefaults.NUMBER, column, row);
        this.value = value;
    }

    public DoubleField(int column, int row, double value, OnTipListener onTipListener) {
        super(ColorDefaults.NUMBER, column, row, onTipListener);
        this.value = value;
    }

    public DoubleField(MatrixContract source) {
        super(ColorDefaults.NUMBER, source);
        this.value = source.getValue();
    }

    public DoubleField(int column, int row, DoubleField other) {
        super(ColorDefaults.NUMBER, column, row, other);
        this.value = other.value;
    }

    @Override
    public byte[] encode() {
        byte[] data = super.encode();
        // With a 10-byte base encoding the result is 18 bytes long, and the value sits at offsets
        // 10 to 17.
        byte[] result = new byte[data.length + 8];
        System.arraycopy(data, 0, result, 0, data.length);
        // the value's 8 bytes follow the base data
        DoubleWriter.write(this.value, result, data.length);
        return result;
    }


    public NumberFormat getNumberFormat() {
        return null;
    }

    @Override
    public String toDisplayString() {
        if (numberFormat == null) {
            // The cast requires getCellFormat to return a CellFormatRecord; any other type throws
            // ClassCastException here.
            numberFormat = ((CellFormatRecord) getCellFormat()).getNumberFormat();
            if (numberFormat == null) {
                numberFormat = DECIMAL_FORMAT;
            }
        }
        return numberFormat.format(value);
    }

    @Override
    public CellType getType() {
        return CellType.NUMBER;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double d) {
        this.value = d;
    }

    /**
     * Keeps at most three fraction digits and drops trailing zeros, so 2.5 shows as "2.5" and
     * 1.23456 as "1.235".
     */
    public static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.###");


}
