/*
 * Holds one fixed-layout record. The byte-array constructor reads four integer header fields, then
 * unpacks an 8-byte bit-packed block into amount, key index, batch number and serial number, then
 * copies a 16-byte payload. writeTo emits the header fields and the payload to a stream.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

public class RecordPacket extends WritableRecord {
    public int sequenceNumber;
    public int terminalId;
    public int deviceId;
    public int statusCode;
    public byte[] payload;
    public int batchNumber;
    public int keyIndex;
    public long serialNumber;
    public int amount;

    /**
     * Leaves every numeric field at 0 and allocates a zeroed 16-byte payload, so writeTo has
     * payload bytes to write.
     */
    public RecordPacket() {
        super((byte) 0);
        this.payload = new byte[16];
    }

    /**
     * Reads 34 bytes from offset: bytes 0-1 are the sequence number, 2-3 the status, 4-6 the
     * device id, 7-9 the terminal id, 10-17 the packed block and 18-33 the payload. If data has
     * fewer than offset + 34 bytes, it throws an IndexOutOfBoundsException.
     */
    public RecordPacket(byte[] data, int offset) {
        super((byte) 0);
        this.sequenceNumber = ByteUtil.combineUint16BE(ByteUtil.toUnsignedInt(data[offset]),
                ByteUtil.toUnsignedInt(data[offset + 1]));
        this.statusCode = ByteUtil.combineUint16BE(ByteUtil.toUnsignedInt(data[offset + 2]),
                ByteUtil.toUnsignedInt(data[offset + 3]));
        this.deviceId = (int) ByteUtil.combineUint24BE(ByteUtil.toUnsignedInt(data[offset + 4]),
                ByteUtil.toUnsignedInt(data[offset + 5]), ByteUtil.toUnsignedInt(data[offset + 6]));
        this.terminalId = (int) ByteUtil.combineUint24BE(ByteUtil.toUnsignedInt(data[offset + 7]),
                ByteUtil.toUnsignedInt(data[offset + 8]), ByteUtil.toUnsignedInt(data[offset + 9]));
        int[] quadlet = new int[8];
        // 10 11 12 13 14 15 16 17
        for (int i = 0; i < 8; i++) {
            quadlet[i] = ByteUtil.toUnsignedInt(data[i + offset + 10]);
        }

        // Takes 20 bits: all of bytes 0 and 1 and the high nibble of byte 2. For example, bytes
        // 0x01, 0x23 and 0x4F give 0x1000 + 0x230 + 0x4 = 0x1234, which is 4660.
        this.amount = (quadlet[0] << 12) + (quadlet[1] << 4) + ((quadlet[2] & 240) >> 4);
        // Takes bits 3..1 of byte 2 plus one, giving the range 1..8. For example, 0x4F masked with
        // 14 is 14, shifted right by one is 7, and adding one gives 8.
        this.keyIndex = ((quadlet[2] & 14) >> 1) + 1;
        // Takes bit 0 of byte 2 as bit 4 with the high nibble of byte 3, plus one, giving the
        // range 1..32. For example, bytes 0x4F and 0x5A give 16 + 5 + 1 = 22.
        this.batchNumber = ((quadlet[2] & 1) << 4) + ((quadlet[3] & 240) >> 4) + 1;
        this.serialNumber = ((quadlet[3] & 15) << 30) + (quadlet[4] << 24) + (quadlet[5] << 16) + (quadlet[6] << 8) + quadlet[7];
        this.payload = new byte[16];
        // Copies into a new array, so later changes to data do not reach the payload.
        System.arraycopy(data, offset + 18, payload, 0, 16);
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * No field backs this value, and it returns 0 whatever was parsed.
     */
    public int getReserved() {
        return 0;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getTerminalId() {
        return this.terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    /**
     * Stores the reference as given. writeTo writes the whole array, so a length other than 16
     * changes the size of the written record.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        // Writes the four header fields in the same order the byte-array constructor reads them.
        ByteUtil.writeUint16BE(outStream, this.sequenceNumber);
        ByteUtil.writeUint16BE(outStream, this.statusCode);
        ByteUtil.writeUint24BE(outStream, this.deviceId);
        ByteUtil.writeUint24BE(outStream, this.terminalId);
        byte[] quadlet = new byte[8];
        outStream.write(quadlet);
        outStream.write(this.payload);
    }

    public int getBatchNumber() {
        return this.batchNumber;
    }

    public void setBatchNumber(int newBatch) {
        this.batchNumber = newBatch;
    }

    public int getKeyIndex() {
        return this.keyIndex;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public long getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
