/*
 * Encodes a DateValue as the string from its toString and decodes by passing the read string to
 * DateValue.Companion.parse, so a round trip holds only where parse accepts that text. A single
 * INSTANCE and one DESCRIPTOR, named LocalDate with string kind, are shared.
 */
package com.android.mltcode.paycertificationapi;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/**
 * kotlinx.serialization serializer for {@link DateValue} values.
 */
public final class LocalDateSerializer implements ValueSerializer<DateValue> {
    @NotNull
    public static final LocalDateSerializer INSTANCE = new LocalDateSerializer();
    @NotNull
    public static final SerialDescriptor DESCRIPTOR =
            SerialDescriptorsKt.oIX0oI("LocalDate", SerialKinds.StringKind.INSTANCE);

    @Override
    public void serialize(@NotNull Encoder encoder, @NotNull DateValue dateValue) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(dateValue, "value");
        encoder.encodeString(dateValue.toString());
    }

    @Override
    @NotNull
    public DateValue deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return DateValue.Companion.parse(decoder.decodeString());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        // Returns the same descriptor object on every call.
        return DESCRIPTOR;
    }
}
