/*
 * Packet tagged with the INT_ARRAY type that carries an int array and serializes it into one byte
 * buffer, with a count header followed by fixed-size entries.
 */
package com.android.mltcode.paycertificationapi;

public class IntArrayMessage extends AbstractPacket {

    public int[] values;

    public IntArrayMessage(int[] values) {
        super(ColorDefaults.INT_ARRAY);
        this.values = values;
    }

    // Count at offset 0, then 6 bytes per value: the value followed by 0xff.
    @Override
    public byte[] encodeValues() {
        // Example with 3 values: 2 + 3*2*3 = 20 bytes, and the loop's pos ends at 20, so it fills
        // the buffer exactly.
        byte[] data = new byte[2 + 3 * 2 * values.length];
        ByteUtils.write(values.length, data, 0);

        int pos = 2;
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            ByteUtils.write(value, data, pos);
            pos += 4;
            ByteUtils.write(0xff, data, pos);
            pos += 2;
        }
        return data;
    }
}
