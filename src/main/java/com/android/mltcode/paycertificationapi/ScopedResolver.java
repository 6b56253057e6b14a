/*
 * Declares describe, which turns a value into a non-null String through a serializer, and resolve,
 * which does the reverse through a deserializer.
 */
package com.android.mltcode.paycertificationapi;

public interface ScopedResolver extends SerialFormatBase {
    @NonNull2
    <T> String describe(@NonNull2 ValueSerializer<? super T> cls, T t);

    <T> T resolve(@NonNull2 ValueDeserializer<? extends T> deserializer, @NonNull2 String str);
}
