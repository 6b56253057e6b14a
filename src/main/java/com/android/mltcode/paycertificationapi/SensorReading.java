/*
 * Holds one reading of latitude, longitude, accuracy and a validity flag, all in public, mutable
 * fields. setSequence returns this, so it can be chained onto the constructor.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 传感器数据
 */
public class SensorReading {

    public double latitude;
    public double longitude;
    public int accuracy;
    public boolean valid;
    /**
     * Stays -1 until setSequence is called; the constructor never sets it.
     */
    public int sequence = -1;

    public SensorReading(double latitude, double longitude, int accuracy, boolean isValid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.valid = isValid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public boolean isValid() {
        return valid;
    }

    public SensorReading setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public int getSequence() {
        return sequence;
    }
}
