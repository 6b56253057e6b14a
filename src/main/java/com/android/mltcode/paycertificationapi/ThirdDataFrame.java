/*
 * Packet whose payload is the header's data array, taken once in the constructor and returned as
 * is by getPayload.
 */
package com.android.mltcode.paycertificationapi;

public class ThirdDataFrame extends Packet {
    public static Logger2 LOG = Logger2.getLogger(ThirdDataFrame.class);

    public byte[] payload;

    public ThirdDataFrame(PacketHeader packetHeader) {
        super(packetHeader);
        payload = getHeader().getData();
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
