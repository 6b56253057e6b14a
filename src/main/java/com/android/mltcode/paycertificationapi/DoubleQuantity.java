package com.android.mltcode.paycertificationapi;

/**
 * Value class using double as storage.
 */
public class DoubleQuantity extends DoubleValueMessage {

    /**
     * Every instance is tagged DOUBLE_QUANTITY; only the value differs.
     */
    public DoubleQuantity(double value) {
        super(PacketType.DOUBLE_QUANTITY, value);
    }
}
