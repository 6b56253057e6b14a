/*
 * A FLAGGED packet whose two-byte payload stays zero when unflagged and holds the short value 1 at
 * offset 0 when flagged.
 */
package com.android.mltcode.paycertificationapi;

public class FlaggedPacket extends Packet {
    public boolean flagged;
    public byte[] data;

    public FlaggedPacket(final boolean flagged) {
        super(PacketType.FLAGGED);
        this.flagged = flagged;
        this.data = new byte[2];
        if (flagged)
            ByteUtils2.writeShort(1, data, 0);
    }

    @Override
    public byte[] getBytes() {
        // The field array itself is returned, so changes to it show through.
        return this.data;
    }
}
