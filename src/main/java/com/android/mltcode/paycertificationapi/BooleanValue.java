/*
 * A formula token holding one boolean that prints as true or false and encodes to two bytes: the
 * primary byte of CodeTable.CODE_29, followed by 1 for true or 0 for false.
 */
package com.android.mltcode.paycertificationapi;

public class BooleanValue extends NoOpFormulaListener implements FormulaOperatorToken {
    public boolean value;

    public BooleanValue() {
        super();
    }

    public BooleanValue(final String value) {
        // Boolean.valueOf gives true only for "true" in any letter case; null or any other text
        // gives false.
        this.value = Boolean.valueOf(value);
    }

    @Override
    public void reset() {
    }

    @Override
    public void appendTo(final StringBuffer buf) {
        buf.append(new Boolean(value).toString());
    }

    @Override
    public byte[] toBytes() {
        return new byte[] {
                CodeTable.CODE_29.getPrimaryByte(),
                (byte) (value ? 1 : 0) };
    }

    @Override
    public int read(final byte[] encoded, final int position) {
        // Any byte other than 1 decodes as false.
        value = encoded[position] == 1;
        return 1;
    }
}
