package com.android.mltcode.paycertificationapi;

/**
 * Adds only constructors, and both hand their argument unchanged to TimestampedRecord.
 */
public class BinaryBlock extends TimestampedRecord {

    /**
     * Instantiates a new Binary Block.
     *
     * @param contentType the content type
     */
    public BinaryBlock(final ContentType contentType) {
        super(contentType);
    }

    /**
     * Instantiates a new Binary Block.
     *
     * @param binaryBlock the content
     */
    public BinaryBlock(final byte[] binaryBlock) {
        super(binaryBlock);
    }

}
