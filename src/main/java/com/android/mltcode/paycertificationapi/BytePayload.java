/*
 * Payload type that is built from either a paged byte segment or a raw byte array, leaving all of
 * the work to ByteDataBase.
 */
package com.android.mltcode.paycertificationapi;

public class BytePayload extends ByteDataBase implements PayloadContract {
    public BytePayload(PagedByteSegment pagedByteSegment) {
        super(pagedByteSegment);
    }

    public BytePayload(byte[] bt) {
        super(bt);
    }
}
