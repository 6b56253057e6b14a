/*
 * Packet that keeps the array returned by the header's getData at construction and hands back that
 * array from getPayload.
 */
package com.android.mltcode.paycertificationapi;

public class FirstDataFrame extends Packet {

    public static Logger2 LOG = Logger2.getLogger(FirstDataFrame.class);

    public byte[] payload;

    public FirstDataFrame(PacketHeader packetHeader) {
        super(packetHeader);
        payload = getHeader().getData();
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
