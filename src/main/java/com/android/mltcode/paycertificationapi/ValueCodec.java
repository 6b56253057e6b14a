/*
 * Decoding contract: exposes a serial descriptor and reads a value from a decoder.
 */
package com.android.mltcode.paycertificationapi;

public interface ValueCodec<T> {

    @NonNull2 
    SerialDescriptor getDescriptor();

    /**
     * 解码
     */
    T deserialize(@NonNull2 Decoder2 decoder);
}
