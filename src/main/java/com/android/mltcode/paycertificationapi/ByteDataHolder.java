package com.android.mltcode.paycertificationapi;

/**
 * This class represents a packet of data with a single byte array as its only field.
 */

public class ByteDataHolder extends AbstractPacket {

    /**
     * A single byte array representing the data of the packet.
     */
    public byte[] data;

    public ByteDataHolder(RawPacket packet) {
        super(ColorDefaults.BYTE_DATA);
        this.data = packet.toBytes();
    }

    public ByteDataHolder(ByteDataHolder other) {
        super(ColorDefaults.BYTE_DATA);
        // This is a deep copy, so later writes to either holder's array do not affect the other.
        this.data = new byte[other.data.length];
        System.arraycopy(other.data, 0, this.data, 0, this.data.length);
    }

    @Override
    public byte[] toBytes() {
        // This returns the live array, so writes through it change this holder.
        return this.data;
    }
}
