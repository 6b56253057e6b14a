/*
 * Holds a start and an end coordinate, each with X, Y and a relative flag per axis, and converts
 * them to and from bytes. read decodes eight bytes and turns relative parts into absolute ones by
 * adding offsets from the OffsetRange given at construction. toBytes writes a code byte and then
 * the four values. appendTo prints start and end joined by a colon. reset does nothing, so values
 * stay until the next read.
 */
package com.android.mltcode.paycertificationapi;

public class CoordinateMessage extends NoOpFormulaListener implements FormulaOperatorToken {

    public int startX;
    public int startY;
    public boolean startXRelative;
    public boolean startYRelative;
    public int endX;
    public int endY;
    public boolean endXRelative;
    public boolean endYRelative;

    public OffsetRange offsets;

    public CoordinateMessage(OffsetRange offsetRange) {
        this.offsets = offsetRange;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getEndX() {
        return endX;
    }

    public int getEndY() {
        return endY;
    }

    @Override
    public byte[] toBytes() {
        // One code byte plus four two-byte values: startY at 1, endY at 3, startX at 5 and endX at
        // 7. The relative flags are not written.
        byte[] buffer = new byte[8 + 1];
        buffer[0] = CodeTable.CODES_37_101_69.getPrimaryByte();
        ByteUtils2.writeShort(startY, buffer, 1);
        ByteUtils2.writeShort(endY, buffer, 3);
        ByteUtils2.writeShort(startX, buffer, 5);
        ByteUtils2.writeShort(endX, buffer, 7);
        return buffer;
    }

    @Override
    public int read(byte[] input, int position) {
        startY = ByteUtils2.toShort(input[position], input[position + 1]);
        endY = ByteUtils2.toShort(input[position + 2], input[position + 3]);
        // low byte holds the X value, bits 0x4000 and 0x8000 mark X and Y as relative
        int firstHalf = ByteUtils2.pack16(input[position + 4], input[position + 5]);
        // Example: firstHalf 0x4005 gives startX 5, startXRelative true and startYRelative false.
        // With an X offset of 10, startX becomes 15.
        startX = firstHalf & 0xff;
        startXRelative = (firstHalf & 0x4000) != 0;
        startYRelative = (firstHalf & 0x8000) != 0;
        if (startXRelative)
            startX = offsets.getOffsetX() + startX;
        // startY was read from the first two bytes, so the Y offset is added to that stored value.
        if (startYRelative)
            startY = offsets.getOffsetY() + startY;
        int secondHalf = ByteUtils2.pack16(input[position + 6], input[position + 7]);
        endX = secondHalf & 0xff;
        endXRelative = (secondHalf & 0x4000) != 0;
        endYRelative = (secondHalf & 0x8000) != 0;
        if (endXRelative)
            endX = offsets.getOffsetX() + endX;
        if (endYRelative)
            endY = offsets.getOffsetY() + endY;
        // Returns the eight bytes consumed, starting at position, so the caller can advance past
        // them.
        return 8;
    }

    @Override
    public void reset() {
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        CoordinateFormatter.format(startX, startY, buffer);
        buffer.append(':');
        CoordinateFormatter.format(endX, endY, buffer);
    }

}
