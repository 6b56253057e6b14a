/*
 * A ZERO_PAYLOAD packet whose getPayload hands back this instance's own two-byte array of zeros,
 * not a copy.
 */
package com.android.mltcode.paycertificationapi;

// just 2 bytes
public class ZeroPayload extends Packet {
    public byte [] payload = new byte[] { 0, 0};

    public ZeroPayload()
    {
        super(PacketType.ZERO_PAYLOAD);

    }

    @Override
    public byte [] getPayload()
    {
        return payload;
    }

}
