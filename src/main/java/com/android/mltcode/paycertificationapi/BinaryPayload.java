/*
 * Holds a named pair of byte arrays with their offsets and lengths, and serves them through the
 * MessagePersistable header and payload getters.
 */
package com.android.mltcode.paycertificationapi;

public class BinaryPayload implements MessagePersistable {

    public String name;
    public byte[] data;
    public int offset;
    public int length;
    public byte[] extraData;
    public int extraLength;
    public int extraOffset;

    /**
     * Keeps the caller's arrays by reference without copying them, so later writes to those arrays
     * show through getHeaderBytes and getPayloadBytes.
     */
    public BinaryPayload(String name, byte[] data, int offset, int length, byte[] extraData, int extraLength, int extraOffset) {
        this.name = name;
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.extraData = extraData;
        this.extraLength = extraLength;
        this.extraOffset = extraOffset;
    }

    @Override
    public int getHeaderOffset() {
        return length;
    }

    @Override
    public byte[] getHeaderBytes() {
        return data;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getPayloadOffset() {
        return extraLength;
    }

    @Override
    public byte[] getPayloadBytes() {
        return extraData;
    }

    @Override
    public int getHeaderLength() {
        // With no extra array the header length is 0; otherwise it is extraOffset, for example 12
        // when extraOffset is 12.
        return (extraData == null)?(0):(extraOffset);
    }

    @Override
    public int getPayloadLength() {
        return offset;
    }
}
