/*
 * Wraps a boolean as a two-byte FLAG packet: byte 0 is 1 when enabled; otherwise both bytes stay
 * zero.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Flag packet
 */
public class FlagPacket extends Packet {

    public boolean enabled;
    public byte[] bytes;

    /**
     * Constructor
     *
     * @param enabled the flag state
     */
    public FlagPacket(boolean enabled) {
        super(PacketType.FLAG);

        this.enabled = enabled;
        this.bytes = new byte[2];

        if (enabled) {
            bytes[0] = 1;
        }
    }

    @Override
    public byte[] getBytes() {
        // Returns the internal array itself.
        return bytes;
    }

}
