/*
 * Response whose payload's first two bytes, joined by ByteUtils2.toShort, form a flag; any nonzero
 * value means enabled.
 */
package com.android.mltcode.paycertificationapi;

public class BooleanBox extends ResponseBox {
    public boolean enabled;

    public BooleanBox(PacketHeader packetHeader) {
        super(packetHeader);
        byte[] data = getPacket().getPayload();
        this.enabled = ByteUtils2.toShort(data[0], data[1]) != 0;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
