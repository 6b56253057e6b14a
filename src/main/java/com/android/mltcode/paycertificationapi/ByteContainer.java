/*
 * BinaryBlock subclass, also a StatusCodes2, whose constructors pass a ContentType or a raw byte
 * array to the parent.
 */
package com.android.mltcode.paycertificationapi;

public class ByteContainer extends BinaryBlock implements StatusCodes2 {
    public ByteContainer(ContentType contentType) {
        super(contentType);
    }

    public ByteContainer(byte[] data) {
        super(data);
    }
}
