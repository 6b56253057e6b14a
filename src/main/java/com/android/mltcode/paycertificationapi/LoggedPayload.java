/*
 * A content packet built from a header; it returns its content as a byte array and keeps a logger
 * shared by the whole class.
 */
package com.android.mltcode.paycertificationapi;

public class LoggedPayload extends ContentPacket {
    public static ClassLogger log = ClassLogger.getLogger(LoggedPayload.class);

    public LoggedPayload(PacketHeader header) {
        super(header);
    }

    public byte [] getPayloadBytes() {
        return getContent().toBytes();
    }

}
