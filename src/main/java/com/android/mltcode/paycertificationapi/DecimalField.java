/*
 * Numeric cell base that holds a double and formats it for display through the cell's number
 * format or a default pattern. It serialises as the inherited header followed by eight bytes of
 * the double. Constructors take the value directly or copy it from a previous cell.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class DecimalField extends BaseCell {

    /**
     * Fallback pattern with up to three decimals and no trailing zeros, so 3.14159 shows as
     * "3.142" and 2.0 as "2".
     */
    public static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.###");

    public double value;

    public NumberFormat formatter;

    public DecimalField(NumberCell prev) {
        super(PacketType.NUMBER, prev);
        this.value = prev.getValue();
    }

    public DecimalField(int tag, int rowNumber, double val) {
        super(PacketType.NUMBER, tag, rowNumber);
        this.value = val;
    }

    public DecimalField(int tag, int rowNumber, double val, ChartConfig previousField) {
        super(PacketType.NUMBER, tag, rowNumber, previousField);
        this.value = val;
    }

    public DecimalField(int tag, int rowNumber, DecimalField prevField) {
        super(PacketType.NUMBER, tag, rowNumber, prevField);
        this.value = prevField.value;
    }

    public double getValue() { return value; }

    public void setValue(double val) {
        this.value = val;
    }

    /**
     * The base version returns null.
     */
    public NumberFormat createFormatter() { return null; }

    @Override
    public CellType getType() { return CellType.NUMBER; }

    @Override
    public String formatValue() {
        // The formatter is looked up once and cached, so later changes to the cell format are not
        // seen by this cell.
        if (formatter == null) {
            formatter = ((FormatRecord) getCellFormat()).getNumberFormat();
            if (formatter == null) formatter = DECIMAL_FORMAT;
        }
        return formatter.format(value);
    }

    @Override
    public byte[] toBytes() {
        byte[] fieldHeader = super.toBytes();
        // Eight extra bytes hold the double right after the header bytes.
        byte[] result = new byte[fieldHeader.length + 8];
        System.arraycopy(fieldHeader, 0, result, 0, fieldHeader.length);
        DoubleUtil.putDouble(value, result, fieldHeader.length);
        return result;
    }
}
