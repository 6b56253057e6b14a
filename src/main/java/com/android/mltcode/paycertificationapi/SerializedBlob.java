/*
 * Adds nothing to TimedBlock, since both constructors pass their argument straight to super.
 */
package com.android.mltcode.paycertificationapi;

public class SerializedBlob extends TimedBlock {

    public SerializedBlob(Packet packet) {
        super(packet);
    }

    public SerializedBlob(byte[] data) {
        super(data);
    }
}
