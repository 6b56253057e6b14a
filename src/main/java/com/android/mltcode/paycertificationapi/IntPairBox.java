/*
 * Holds two int values carried in an eight-byte record body. The RecordData constructor reads both
 * ints from the body of an existing record. The other constructor builds a new INT_PAIR_BOX record
 * whose header value comes from a RecordContext id. getData encodes the two ints and passes them
 * to setHeaderData.
 */
package com.android.mltcode.paycertificationapi;

public class IntPairBox extends BinaryRecord {

    public static Logger logger = Logger.getLogger(IntPairBox.class);
    public int length;
    public int firstValue;
    public int secondValue;
    public byte[] buffer;

    public IntPairBox(RecordData outputStream) {
        super(outputStream);
        // length mirrors the record's header value, which the second constructor also sets.
        length = getHeaderValue();

        byte[] byteBuffer = getBytes();

        // Bytes 0-3 form firstValue and 4-7 form secondValue; a body shorter than eight bytes
        // throws ArrayIndexOutOfBoundsException here.
        firstValue = ByteUtils.getInt(byteBuffer[0], byteBuffer[1], byteBuffer[2], byteBuffer[3]);
        secondValue = ByteUtils.getInt(byteBuffer[4], byteBuffer[5], byteBuffer[6], byteBuffer[7]);
    }

    /**
     * Nothing is encoded yet; the eight-byte body is only built when getData runs.
     */
    public IntPairBox(RecordContext virtualBox, int firstValue, int secondValue) {
        super(RecordType.INT_PAIR_BOX);
        this.firstValue = firstValue;
        this.secondValue = secondValue;

        setVersion(2);

        length = virtualBox.getId();
        setHeaderValue(length);
    }

    @Override
    public byte[] getData() {

        // A fresh array is allocated on each call and also kept in buffer, so byteBuffer and
        // buffer are the same array.
        byte[] byteBuffer = buffer = new byte[8];

        ByteUtils.putInt(firstValue, byteBuffer, 0);
        ByteUtils.putInt(secondValue, buffer, 4);

        return setHeaderData(buffer);
    }

    public int getLength() {
        return length;
    }

    public int getFirstValue() {
        return firstValue;
    }

}
