/*
 * Data message with a mutable timestamp that is copied from an Ogg packet or set to -1 when the
 * message is built from raw bytes.
 */
package com.android.mltcode.paycertificationapi;

public class TimestampedRecord extends DataMessage {

    public long timestamp;

    public TimestampedRecord(OggPacket data) {
        super(data);
        timestamp = data.getTimestamp();
    }

    public TimestampedRecord(byte[] data) {
        // This constructor uses the superclass no-arg constructor and then stores the bytes
        // through setData.
        setData(data);
        this.timestamp = -1L;
    }

    public void setTimestamp(long timestampIn) {
        this.timestamp = timestampIn;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
