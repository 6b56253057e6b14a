/*
 * Encodes and decodes fixed-layout byte frames exchanged with a device, all through static methods
 * with no shared state. buildPacket assembles a 23-byte frame from header bytes, version,
 * instruction header and three numeric readings. parseResponse reads status, scaled value and
 * big-endian timestamp at offsets that depend on the command code, asks selectFrame for a reply
 * frame when the status byte is 0xAA, and for command 2004 decodes little-endian fields and
 * rebuilds a frame through buildPacket. parseMeasurement is a narrower decoder for command 2002
 * only.
 */
package com.android.mltcode.paycertificationapi;

public class PacketBuilder {
    /**
     * A null version leaves bytes 3–6 zero and a null instructionHeader leaves bytes 7–12 zero; a
     * non-null instructionHeader needs at least six bytes or indexing throws. Temperature goes to
     * ByteCodec.scaleToInt with a factor of 100 before being split into four bytes.
     */
    public static byte[] buildPacket(FourByteVersion version, byte[] instructionHeader, double temperature, float batteryVoltage, float xValue) {
        // Layout: 3 header, 4 version, 6 instruction, 2 fixed marker, 4 temperature, 2 battery, 2
        // x bytes, 23 in total.
        byte[] packet = new byte[23];

        packet[0] = (byte) 0xFF; // Header
        packet[1] = (byte) 0xFF; // Header
        packet[2] = (byte) 0xFE; // Header

        if (version != null) {
            // The byte cast keeps only the low eight bits of each version component.
            packet[3] = (byte) version.getMajor(); // Version Major
            packet[4] = (byte) version.getMinor(); // Version Minor
            packet[5] = (byte) version.getPatch(); // Version Patch
            packet[6] = (byte) version.getBuild(); // Version Build
        }

        if (instructionHeader != null) {
            packet[7] = instructionHeader[0];
            packet[8] = instructionHeader[1];
            packet[9] = instructionHeader[2];
            packet[10] = instructionHeader[3];
            packet[11] = instructionHeader[4];
            packet[12] = instructionHeader[5];
        }

        packet[13] = (byte) 0xAA;
        packet[14] = (byte) 0x02;
        byte[] tempBytes = ByteCodec.intToBytes(ByteCodec.scaleToInt(temperature, 100));
        packet[15] = tempBytes[0];
        packet[16] = tempBytes[1];
        packet[17] = tempBytes[2];
        packet[18] = tempBytes[3];

        // The int casts truncate toward zero, so 3.97f becomes 3; unlike temperature, these values
        // get no scaling.
        byte[] batteryBytes = ByteCodec.shortToBytes((int) batteryVoltage);
        byte[] xBytes = ByteCodec.shortToBytes((int) xValue);


        packet[19] = batteryBytes[0];
        packet[20] = batteryBytes[1];
        packet[21] = xBytes[0];
        packet[22] = xBytes[1];

        return packet;
    }


    /**
     * Unknown commands return an empty ParsedFrame. result must be long enough for the chosen case
     * (10 bytes for 2001/2003, 18 for 2002, 19 for 2005, 16 for 2004) or an
     * ArrayIndexOutOfBoundsException is thrown; versionData is read only for 2004, where null
     * throws a NullPointerException.
     */
    public static ParsedFrame parseResponse(byte[] result, int command, String notifyUuid, FourByteVersion versionData) {
        ParsedFrame parsedFrame = new ParsedFrame();
        double dataUpDouble;
        int scale;
        int timestamp;
        // Парсинг и анализ ответа
        switch (command) {
            case 2001:
            case 2003:
                // The upper nibble of byte 3 is the decimal count, and only 1 and 2 divide the
                // value; e.g. bytes 4–5 of 0x04,0xD2 give 1234, which scale 2 turns into 12.34,
                // while any other scale leaves 1234.
                scale = (result[3] >> 4) & 0xF;
                dataUpDouble = ((result[4] & 0xFF) << 8) | (result[5] & 0xFF);
                if (scale == 1) {
                    dataUpDouble /= 10.0;
                } else if (scale == 2) {
                    dataUpDouble /= 100.0;
                }

                // Bytes 6–9 combine big-endian into an int, so a first byte of 0x80 or more yields
                // a negative timestamp.
                timestamp = result[6] & 0xFF;
                timestamp = (timestamp << 8) |(result[7] & 0xFF);
                timestamp = (timestamp << 8) |(result[8] & 0xFF);
                timestamp = (timestamp << 8) |(result[9] & 0xFF);

                parsedFrame.setRawData(result).setStatus(result[2] & 0xff).setDecimals(scale).setValue(dataUpDouble)
                        .setSecondaryValue(timestamp);
                // Only status 0xAA gets a reply frame; for any other status responseFrame is not
                // set here.
                if (parsedFrame.getStatus() == 0xAA) {
                    byte[] reqFrame = selectFrame(result, command);
                    parsedFrame.setResponseFrame(reqFrame);
                }
                break;

            case 2002:
            case 2005:
                // Same decoding shifted by eight: status at byte 10, scale and unit nibbles at
                // byte 11 (0x13 gives 1 decimal, unit 3), value at 12–13, timestamp at 14–17.
                scale = (result[11] >> 4) & 0xF;
                dataUpDouble = ((result[12] & 0xFF) << 8) | (result[13] & 0xFF);
                if (scale == 1) {
                    dataUpDouble /= 10.0;
                } else if (scale == 2) {
                    dataUpDouble /= 100.0;
                }

                timestamp = result[14] & 0xFF;
                timestamp = (timestamp << 8) |(result[15] & 0xFF);
                timestamp = (timestamp << 8) |(result[16] & 0xFF);
                timestamp = (timestamp << 8) |(result[17] & 0xFF);

                parsedFrame.setRawData(result).setStatus(result[10] & 0xff).setCommandCode(result[3] & 0xFF)
                        .setDecimals(result[11] >> 4 & 0xF).setUnit(result[11] & 0xF).setValue(dataUpDouble)
                        .setSecondaryValue(timestamp);

                // Bytes 4–9 are copied out as the six address bytes before formatting.
                byte[] macBytes = new byte[6];
                System.arraycopy(result, 4, macBytes, 0, 6);
                parsedFrame.setAddress(ByteCodec.formatBytes(macBytes));

                if (parsedFrame.getStatus() == 0xAA) {
                    byte[] reqFrame = selectFrame(result, command);
                    parsedFrame.setResponseFrame(reqFrame);
                }
                if (command == 2005)
                {
                    // Only 2005 reads byte 18, as an unsigned level from 0 to 255.
                    parsedFrame.setBatteryLevel(result[18] & 0xFF);
                }
                break;

            case 2004:
                // Byte 15 packs two 2-bit fields: bits 3–4 choose how the value is decoded, bits
                // 1–2 choose the decimal count.
                int accelStatus = (result[15] >> 3) & 0x3;
                int pitchSign = (result[15] & 0x6) >> 1;

                // Number of decimal places of the raw value
                int decimals;
                // Codes map 0→2, 1→0, 2→1 decimals; code 3 reaches default and keeps 3.
                switch (pitchSign) {
                    case 0:
                        decimals = 2;
                        break;
                    case 1:
                        decimals = 0;
                        break;
                    case 2:
                        decimals = 1;
                        break;
                    default:
                        decimals = pitchSign;
                        break;
                }

                // "Параметр 3" хранится в Byte 11, Byte 12 и имеет вид: X:Y
                double pitchRaw;
                // Mode 3 builds "X:Y" from byte 12 and byte 11 divided by ten, e.g. 5 and 37 give
                // "5:3.7", because division binds before concatenation.
                if (0x3 == accelStatus) {
                    String pitchRawStr = (result[12] & 0xFF) + ":" + (result[11] & 0xFF) / 10.0;
                    pitchRaw = NumberFormatter.parseCompound(pitchRawStr);
                } else {
                    // Byte 11 is low and byte 12 high, e.g. 0x01 and 0x02 give 513, which 1
                    // decimal turns into 51.3; mode 1 then halves it, mode 2 converts it, mode 0
                    // keeps it.
                    pitchRaw = (((result[12] & 0xFF) << 8) | (result[11] & 0xFF)) / Math.pow(10, decimals);
                    if (0x1 == accelStatus) {
                        pitchRaw /= 2.0;
                    } else if (0x2 == accelStatus) {
                        pitchRaw = NumberFormatter.convertValue(pitchRaw);
                    }
                }

                // Both are unsigned little-endian 16-bit values: roll from bytes 9–10, temperature
                // from bytes 13–14.
                float rollRaw = (result[10] & 0xFF) << 8 | (result[9] & 0xFF);
                float tempRaw = (result[14] & 0xFF) << 8 | (result[13] & 0xFF);

                // Firmware patches 29 and 33 keep roll unscaled; any other patch divides it by
                // ten, so 250 becomes 25.0.
                switch (versionData.getPatch()){
                    case 29:
                    case 33:
                        break;
                    default:
                        rollRaw = rollRaw / 10.0f;
                        break;
                }
                tempRaw = tempRaw / 10.0f;

                // The pitch is passed where buildPacket takes temperature, so it is scaled by 100,
                // while roll and temperature are truncated to ints; a null instruction header
                // leaves bytes 7–12 zero.
                byte[] rebuiltFrame = buildPacket(versionData, null, pitchRaw, rollRaw, tempRaw);
                // Secondary holds roll, tertiary holds temperature and unit holds the 2-bit decode
                // mode.
                parsedFrame.setValue(pitchRaw).setResponseFrame(rebuiltFrame).setSecondaryValue(rollRaw)
                        .setTertiaryValue(tempRaw).setDecimals(decimals).setUnit(accelStatus).setRawData(result)
                        .setCommandCode(result[3] & 0xFF).setResponseFrame(rebuiltFrame);
                break;

            default:
                break;
        }
        return parsedFrame;
    }

    /**
     * Uses the 2002 offsets of parseResponse, but sets responseFrame to result whatever the
     * status; any other command returns an empty ParsedFrame.
     */
    public static ParsedFrame parseMeasurement(byte[] result, int command) {
        ParsedFrame parsedFrame = new ParsedFrame();
        if (command != 2002) {
            return parsedFrame;
        }
        int scale = (result[11] >> 4) & 0xF;
        double dataUpDouble = ((result[12] & 0xFF) << 8) | (result[13] & 0xFF);
        if (scale == 1) {
            dataUpDouble /= 10.0;
        } else if (scale == 2) {
            dataUpDouble /= 100.0;
        }

        int timestamp = result[14] & 0xFF;
        timestamp = (timestamp << 8) |(result[15] & 0xFF);
        timestamp = (timestamp << 8) |(result[16] & 0xFF);
        timestamp = (timestamp << 8) |(result[17] & 0xFF);

        parsedFrame.setRawData(result).setStatus(result[10] & 0xff).setCommandCode(result[3] & 0xFF)
                .setDecimals(result[11] >> 4 & 0xF).setUnit(result[11] & 0xF).setValue(dataUpDouble)
                .setSecondaryValue(timestamp);
        byte[] macBytes = new byte[6];
        System.arraycopy(result, 4, macBytes, 0, 6);
        parsedFrame.setAddress(ByteCodec.formatBytes(macBytes));
        parsedFrame.setResponseFrame(result);
        return parsedFrame;
    }

    /**
     * For 2001 and 2003 builds an 18-byte reply differing only in bytes 2 (0x17 or 0x1A) and 3 (15
     * or 65), echoing input bytes 3–9 at the end; 2002 and 2005 return the input array itself, so
     * changes to one show in the other; other commands get an empty array.
     */
    public static byte[] selectFrame(byte[] result, int command){
        switch (command)
        {
            case 2001:
                return new byte[]
                        {
                                (byte) 0xFF, (byte) 0xFE, (byte) 0x17, // Header
                                15, 0, 1, 2, 3, 4, 5,
                                (byte) 0xAA,
                                result[3], result[4], result[5], result[6], result[7], result[8], result[9]
                        };

            case 2002:
            case 2005:
                return result;

            case 2003:
                return new byte[]
                        {
                                (byte) 0xFF, (byte) 0xFE, (byte) 0x1A, // Header
                                65, 0, 1, 2, 3, 4, 5,
                                (byte) 0xAA,
                                result[3], result[4], result[5], result[6], result[7], result[8], result[9]
                        };

            default:
                return new byte[0];
        }
    }

}
