package com.android.mltcode.paycertificationapi;

public interface ByteTransformer {
    /**
     * May return null even though the input must be non-null.
     */
    @Nullable3
    byte[] onReceive(@NonNull2 byte[] bArr);

    void reset();
}
