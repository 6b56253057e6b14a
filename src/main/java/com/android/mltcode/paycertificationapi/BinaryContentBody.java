/*
 * Adds no behaviour to AbstractContentBody: each constructor passes its content type or byte array
 * straight up.
 */
package com.android.mltcode.paycertificationapi;

public class BinaryContentBody extends AbstractContentBody implements ContentBody {
    public BinaryContentBody(ContentType contentType) {
        super(contentType);
    }

    public BinaryContentBody(byte[] bytes) {
        super(bytes);
    }
}
