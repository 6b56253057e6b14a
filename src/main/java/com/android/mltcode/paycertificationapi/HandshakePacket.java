/*
 * Encodes a handshake packet into bytes. Five boolean options are packed into a flag byte,
 * followed by three one-byte lengths, the title, and then the subtitle and footer if they are
 * present. Each string is given two bytes per character. All three strings must be non-null, since
 * encode reads their lengths.
 */
package com.android.mltcode.paycertificationapi;

public class HandshakePacket extends Packet {
    public String title;
    public String subtitle;
    public String footer;
    public boolean enabled;
    public boolean secure;
    public boolean persistent;
    public boolean readOnly;
    public boolean extended;

    public HandshakePacket(String title, String subtitle, String footer, boolean enabled, boolean secure, boolean persistent, boolean readOnly, boolean extended) {
        super(PacketType.HANDSHAKE);
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.enabled = enabled;
        this.secure = secure;
        this.persistent = persistent;
        this.readOnly = readOnly;
        this.extended = extended;
    }



    @Override
    public byte[] encode() {
        // The header takes six bytes; each non-empty optional string adds a one-byte marker plus
        // its characters. For title "AB", an empty subtitle and footer "X": 6+4 = 10, then +1+2 =
        // 13, giving an array of 14 bytes whose last byte stays zero.
        int size = 6 + title.length() * 2;
        if (subtitle.length() > 0) {
            size += 1 + subtitle.length() * 2;
        }
        if (footer.length() > 0) {
            size += 1 + footer.length() * 2;
        }
        byte[] data = new byte[size + 1];
        // Bits 0x01 (enabled) through 0x10 (extended) are used, and the three high bits stay
        // clear.
        byte flags = 0;
        if (enabled) {
            flags |= 0x01;
        }
        if (secure) {
            flags |= 0x02;
        }
        if (persistent) {
            flags |= 0x04;
        }
        if (readOnly) {
            flags |= 0x08;
        }
        if (extended) {
            flags |= 0x10;
        }
        data[0] = flags;
        // The lengths are character counts cast to byte, so only their low eight bits are kept;
        // byte 1 is left zero.
        data[2] = (byte) title.length();
        data[3] = (byte) subtitle.length();
        data[4] = (byte) footer.length();
        data[5] = 1;
        ByteUtils.putUnicodeString(title, data, 6);
        // The offset follows the same arithmetic as the size calculation, so the writes land
        // exactly in the reserved space.
        int offset = 6 + title.length() * 2;
        if (subtitle.length() > 0) {
            // A marker byte of 1 precedes each present optional string; an empty string gets
            // neither a marker nor any bytes.
            data[offset ++] = 1;
            ByteUtils.putUnicodeString(subtitle, data, offset);
            offset += subtitle.length() * 2;
        }
        if (footer.length() > 0) {
            data[offset ++] = 1;
            ByteUtils.putUnicodeString(footer, data, offset);
            offset += footer.length() * 2;
        }
        return data;
    }


}
