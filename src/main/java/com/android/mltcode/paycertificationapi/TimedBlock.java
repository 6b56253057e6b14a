/*
 * A record that carries a timestamp. When built from raw bytes, the timestamp starts at -1. When
 * built from an OuterRecord, it copies that record's timestamp.
 */
package com.android.mltcode.paycertificationapi;

public class TimedBlock extends BaseRecord {

    public long timestamp;
    
    public TimedBlock(byte[] data) {
        super();        
        append(data);
        timestamp = -1;
    }

    public TimedBlock(OuterRecord frame) {
        super(frame);        
        timestamp = frame.getTimestamp();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
