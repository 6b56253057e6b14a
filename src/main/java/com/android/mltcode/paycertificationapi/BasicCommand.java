/*
 * Packet command fixed to the BASIC packet type, wrapping a given header.
 */
package com.android.mltcode.paycertificationapi;

public class BasicCommand extends PacketCommand {
    public BasicCommand(PacketHeader packetHeader) {
        super(PacketType.BASIC, packetHeader);
    }
}
