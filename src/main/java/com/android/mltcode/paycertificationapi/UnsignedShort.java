/*
 * Holds a 16-bit unsigned value read from or written to two bytes in little-endian order, low byte
 * first. Equality and the hash code both use the int value.
 */
package com.android.mltcode.paycertificationapi;

public final class UnsignedShort implements Cloneable {
    public int value;

    public UnsignedShort(byte[] data) {
        this(data, 0);
    }

    public UnsignedShort(byte[] data, int offset) {
        // The masks stop sign extension, so bytes {0xFF, 0x01} give 0x0100 + 0xFF = 511.
        value = (data[offset + 1] << 8) & 65280;
        value += data[offset] & 255;
    }

    public UnsignedShort(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        return other != null && (other instanceof UnsignedShort) && value == ((UnsignedShort) other).getValue();
    }

    @Override // java.lang.Object
    public int hashCode() {
        return value;
    }

    public byte[] toBytes() {
        byte[] result = new byte[2];
        int i = this.value;
        // Only the low 16 bits are written, so 511 gives {0xFF, 0x01}.
        result[0] = (byte) (i & 255);
        result[1] = (byte) ((i & 65280) >> 8);
        return result;
    }
}
