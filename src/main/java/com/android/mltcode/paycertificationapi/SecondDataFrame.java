/*
 * Packet that stores the header's data array when constructed and returns that stored array from
 * getPayload each time.
 */
package com.android.mltcode.paycertificationapi;

public class SecondDataFrame extends Packet {

    public static Logger2 LOG = Logger2.getLogger(SecondDataFrame.class);

    public byte[] payload;

    public SecondDataFrame(PacketHeader packetHeader) {
        super(packetHeader);
        payload = getHeader().getData();
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
