/*
 * Formula token for the range operator ":". It returns CODE_17 from o00 and 1 from OxxIIOOXO. oxoX
 * first runs x0xO0oo and IIXOooo, then takes the parent's operand bytes and puts a three-byte
 * prefix in front of them.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.oxoX;

public class RangeOperatorToken extends oxoX implements FormulaOperatorToken {

    @Override
    public CodeTable o00() {
        return CodeTable.CODE_17;
    }

    @Override
    public String xoXoI() {
        return ":";
    }

    @Override
    public int OxxIIOOXO() {
        return 1;
    }


    @Override
    public byte[] oxoX() {
        x0xO0oo();
        IIXOooo();

        byte[] subekt = super.oxoX();

        // Prefix the operand bytes with a token byte and a two-byte length.
        byte[] retval = new byte[3 + subekt.length];
        // Example: a 5-byte operand array gives an 8-byte result, with byte 0 the token, bytes 1–2
        // the length 5, and bytes 3–7 the operands.
        System.arraycopy(subekt, 0, retval, 3, subekt.length);
        retval[0] = CodeTable.CODES_41_73_105.getPrimaryByte();
        ByteUtils2.writeShort(subekt.length, retval, 1);

        return retval;
    }


}
