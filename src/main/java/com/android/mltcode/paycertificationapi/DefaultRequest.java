package com.android.mltcode.paycertificationapi;

public class DefaultRequest extends Packet {


    /**
     * Construct the packet.
     *
     * @param packetHeader the packet header.
     */
    public DefaultRequest(PacketHeader packetHeader) {
        // Packet type is always DEFAULT_REQUEST; only the header varies.
        super(PacketType.DEFAULT_REQUEST, packetHeader);
    }
}
