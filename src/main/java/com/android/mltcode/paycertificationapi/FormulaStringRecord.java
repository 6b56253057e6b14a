/*
 * Formula record for string results. getBytes appends the cell contents, parsed as a quoted string
 * formula, to the base record data, then patches fixed byte offsets. getString reads the string
 * from the formula cell.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.FormulaParser;

public class FormulaStringRecord extends BaseFormulaRecord implements ComboCallback {
    public static Logger2 logger = Logger2.getLogger(BaseFormulaRecord.class);

    public FormulaStringRecord(FormulaBytesProvider fbp) {
        super(fbp);
    }

    @Override
    public byte[] getBytes() {
        byte[] data = super.getBaseData();
        PageProvider externalSheet = getSheet().getWorkbook();
        // The contents go in double quotes so the parser reads them as a string literal, and the
        // workbook is passed as all three context arguments.
        FormulaParser t = new FormulaParser("\"" + getContents() + "\"", externalSheet, externalSheet, externalSheet.getSettings());
        try {
            t.parse();
        } catch (FormulaException e) {
            logger.warn(e.getMessage());
            // On a parse failure the message is logged and the literal string ERROR is parsed
            // instead.
            t = new FormulaParser("\"ERROR\"", externalSheet, externalSheet, externalSheet.getSettings());
            try {
                t.parse();
            } catch (FormulaException e1) {
                Assertions.checkTrue(false);
            }
        }
        byte[] tempbit = t.getBytes();
        // The tail holds 16 header bytes, with the token length as a short at offset 14 and the
        // tokens from offset 16, so 5 token bytes give a tail of 21.
        byte[] linebit = new byte[tempbit.length + 14 + 2];
        ByteUtils2.writeShort(tempbit.length, linebit, 14);
        System.arraycopy(tempbit, 0, linebit, 16, tempbit.length);
        // The tail is freshly zeroed, so byte 8 ends up equal to 2.
        linebit[8] = (byte) (linebit[8] | 2);
        byte[] newbit = new byte[data.length + linebit.length];
        System.arraycopy(data, 0, newbit, 0, data.length);
        System.arraycopy(linebit, 0, newbit, data.length, linebit.length);
        // These offsets overwrite bytes copied from the base data when that data is at least 14
        // bytes long.
        newbit[6] = (byte) 0;
        newbit[12] = (byte) -1;
        newbit[13] = (byte) -1;
        return newbit;
    }

    @Override
    public String getString() {
        // A formula cell that is not a ComboCallback throws ClassCastException here.
        return ((ComboCallback) getFormulaCell()).getString();
    }
}
