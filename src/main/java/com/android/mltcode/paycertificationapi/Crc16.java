/*
 * Computes a 16-bit checksum through the java.util.zip.Checksum interface, using a 16-entry table.
 * Each byte is folded in as two 4-bit steps, low nibble first and then high nibble. Each step
 * shifts the register right four bits, masks it to 12 bits, and XORs in the table entries for the
 * old low nibble and the input nibble.
 */
package com.android.mltcode.paycertificationapi;

import java.util.zip.Checksum;

public class Crc16 implements Checksum {
    public static final int[] CRC_TABLE =
            {
                    0x0000, 0xcc01, 0xd801, 0x1400,
                    0xf001, 0x3c00, 0x2800, 0xe401,
                    0xa001, 0x6c00, 0x7800, 0xb401,
                    0x5000, 0x9c01, 0x8801, 0x4400
            };

    public int crc;

    public Crc16() {
        reset();
    }

    @Override
    public long getValue() {
        return crc;
    }

    @Override
    public void reset() {
        crc = 0;
    }

    @Override
    public void update(int inByte) {
        int tmp = CRC_TABLE[crc & 15];

        crc = (crc >> 4) & 4095;

        crc = (crc ^ tmp ^ CRC_TABLE[inByte & 15]);

        tmp = CRC_TABLE[crc & 15];

        crc = (crc >> 4) & 4095;
        // The mask after the shift also clears sign-extension bits when a negative byte comes from
        // the array overload.
        crc = (crc ^ tmp ^ CRC_TABLE[inByte >> 4 & 15]);
    }

    @Override
    public void update(byte[] inBytes, int tOff, int tLen) {
        for (int i = tOff; i < tOff + tLen; i++) {
            update(inBytes[i]);
        }
    }
}
