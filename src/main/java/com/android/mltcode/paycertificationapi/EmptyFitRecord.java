package com.android.mltcode.paycertificationapi;

public class EmptyFitRecord extends FitRecordData {
    /** Logger for this class */
    public static Logger2 logger = Logger2.getLogger(EmptyFitRecord.class);

    /**
     * Constructs the record from a raw record.
     *
     * @param record the raw record
     */
    public EmptyFitRecord(FitRecord record)
    {
        super(record);
    }

    /**
     * The empty payload block of data
     */
    public byte payload[];

    /**
     * Takes RecordType.EMPTY; the other constructor wraps an existing raw record instead.
     */
    public EmptyFitRecord()
    {
        super(RecordType.EMPTY);
    }

    @Override
    public byte[] getData()
    {
        // Each call replaces payload with a fresh zero-length array, so encode always receives no
        // payload bytes.
        payload = new byte[0];
        return encode(payload);
    }
}
