package com.android.mltcode.paycertificationapi;

/**
 * Utility for detecting and creating Vorbis header packets.
 */
public class VorbisHeaderUtil {

    /**
     * Returns whether the packet is a valid Vorbis header packet.
     */
    public static boolean isVorbisHeader(Packet packet) {
        if (!packet.isValid()) {
            return false;
        }
        return hasVorbisSignature(packet);
    }

    /**
     * Returns whether the packet data starts with a Vorbis header type and the "vorbis" signature.
     */
    public static boolean hasVorbisSignature(Packet packet) {
        byte[] data = packet.getData();
        // At least 16 bytes are required, even though only the first 7 are compared below.
        if (data.length < 16 ) {
            return false;
        }
        // The byte is sign-extended, so values from 0x80 up turn negative and never match 1, 3 or
        // 5.
        int type = data[0];
        if (type != 0x01 && type != 0x03 && type != 0x05) {
            return false;
        }
        return data[1] == 0x76 &&
                data[2] == 0x6F &&
                data[3] == 0x72 &&
                data[4] == 0x62 &&
                data[5] == 0x69 &&
                data[6] == 0x73;
    }

    /**
     * Creates the appropriate typed header packet for the given packet.
     */
    public static HeaderPacket createHeaderPacket(Packet packet) {
        if (hasVorbisSignature(packet)) {
            // Unlike isVorbisHeader, this path skips packet.isValid(). A missing signature falls
            // through to UnknownHeader.
            int type = packet.getData()[0];
            switch (type) {
                case 0x01:
                    return new IdentificationHeader(packet);
                case 0x03:
                    return new CommentHeader(packet);
                case 0x05:
                    return new SetupHeader(packet);
            }
        }
        return new UnknownHeader(packet);
    }

    /**
     * Writes the Vorbis signature to the provided byte array.
     */
    public static void writeVorbisSignature(byte[] data, int type, int order) {
        // data needs at least 7 bytes or this throws ArrayIndexOutOfBoundsException. Bytes from
        // index 7 on are left untouched.
        data[0] = LittleEndianUtils.lowByte(type);
        data[1] = 0x76;    // v
        data[2] = 0x6F;    // o
        data[3] = 0x72;    // r
        data[4] = 0x62;    // b
        data[5] = 0x69;    // i
        data[6] = 0x73;    // s
    }
}
