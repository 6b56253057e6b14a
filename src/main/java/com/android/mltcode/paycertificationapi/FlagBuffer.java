/*
 * Builds a two-byte FLAG_BUFFER packet whose payload stays all zero when enabled, or holds the
 * short 1 at offset 0 when disabled.
 */
package com.android.mltcode.paycertificationapi;

public class FlagBuffer extends Packet {
    public byte[] buffer;
    public boolean enabled;

    public FlagBuffer(boolean enabled) {
        super(PacketType.FLAG_BUFFER);
        this.buffer = new byte[2];
        this.enabled = enabled;
        if (!enabled) {
            ByteUtils2.writeShort(1, this.buffer, 0);
        }
    }

    @Override // com.android.mltcode.paycertificationapi.Packet
    public byte[] getPayload() {
        return this.buffer;
    }
}
