/*
 * Turns a list of lap entries into a packet: the start and first codes come from the first entry,
 * then one value and one kind per entry, then a flat byte encoding.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class LapSummaryPacket extends Packet {
    public int[] kinds;
    public int startCode;
    public int firstCode;
    public int endCode;
    public int[] values;

    public LapSummaryPacket(List<LapEntry> entries) {
        super(PacketType.LAP_SUMMARY);
        // An empty list throws at get(0).
        this.startCode = entries.get(0).getStartCode();
        this.firstCode = entries.get(0).getFirstCode();
        // Entries are counted consecutively from the first code, so a first code of 10 with 3
        // entries gives an end code of 12.
        this.endCode = (this.firstCode + entries.size()) - 1;
        this.values = new int[entries.size()];
        this.kinds = new int[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            this.values[i] = (int) entries.get(i).getValue();
            // Every entry must be a LapRecord, or the cast throws ClassCastException.
            this.kinds[i] = ((LapRecord) entries.get(i)).getKind();
        }
    }

    @Override
    public byte[] encode() {
        // 4-byte header, 6 bytes per entry (kind + tagged value), 2-byte end code
        byte[] buffer = new byte[(this.values.length * 6) + 6];
        ByteUtils2.writeShort(this.startCode, buffer, 0);
        ByteUtils2.writeShort(this.firstCode, buffer, 2);
        int offset = 4;
        for (int i = 0; i < this.values.length; i++) {
            ByteUtils2.writeShort(this.kinds[i], buffer, offset);
            // Each value is shifted left two bits and its low bits are set to binary 10, so a
            // value of 5 becomes 22; bits shifted past 32 are lost.
            ByteUtils2.writeInt((this.values[i] << 2) | 2, buffer, offset + 2);
            offset += 6;
        }
        ByteUtils2.writeShort(this.endCode, buffer, offset);
        return buffer;
    }
}
