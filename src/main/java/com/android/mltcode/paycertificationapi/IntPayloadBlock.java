package com.android.mltcode.paycertificationapi;

/**
 * A packet which contains
 * a single 16 bit integer within the payload
 *
 */
public class IntPayloadBlock extends Packet
{
    public byte payload[];
    public int value;

    public IntPayloadBlock(int v)
    {
        super(PacketType.INT_VALUE);
        value = v;
    }

    /**
     * Writes out the value as two bytes
     */
    @Override
    public byte[] getData()
    {
        byte data[] = new byte[2];
        // The payload is always exactly two bytes, whatever the magnitude of value.
        ByteUtils2.writeShort(value, data, 0);
        return data;
    }
}
