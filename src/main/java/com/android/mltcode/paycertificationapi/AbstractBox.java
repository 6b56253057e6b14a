/*
 * Base for boxes that each wrap one FitRecord body and forward version, position, flag, header and
 * payload calls to it, while each subclass supplies its own byte encoding through toBytes.
 */
package com.android.mltcode.paycertificationapi;

public abstract class AbstractBox {

    public static Logger2 LOG = Logger2.getLogger(AbstractBox.class);
    public static final int HEADER_SIZE = 8;
    public FitRecord body;

    public AbstractBox(RecordType type) {
        body = new FitRecord(type);
    }

    public AbstractBox(FitRecord body) {
        this.body = body;
    }

    public abstract byte[] toBytes();

    public FitRecord getBody() {
        return body;
    }

    public int getBodyLength() {
        return body.getDataLength();
    }

    /**
     * The version is stored in the body's header flags, the same field that getReserved reads
     * back.
     */
    public final void setVersion(int version) {
        body.setHeaderFlags(version);
    }

    public final int getOffset() {
        return body.getOffset();
    }

    public final int getReserved() {
        return body.getHeaderFlags();
    }

    /**
     * The literal 8 equals HEADER_SIZE and is added to the raw data length, so a body with 20 raw
     * bytes gives a total of 28.
     */
    public int getTotalSize() {
        return 8 + body.getRawDataLength();
    }


    public RecordType getType() {
        return body.getType();
    }

    public byte[] getData() {
        return body.getPayload();
    }

    public final void setPosition(int order) {
        body.setRecordFlags(order);
    }

    public final RecordHeader getHeader() {
        return body.getSource();
    }

    public final byte[] transformBytes(byte[] x) {
        return body.encodeWithHeader(x);
    }

    public void setFlag(boolean flag) {
        body.setEndMarker(flag);
    }
}
