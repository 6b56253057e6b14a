/*
 * Serializes byte arrays one element at a time. Encoding hands each byte to an ElementEncoder.
 * Decoding pulls one byte per call from an ElementDecoder and appends it to a ByteArrayBuilder.
 * The overrides that take Object cast their arguments and pass them to the typed overloads, so a
 * non-byte[] argument or a builder of another type fails with ClassCastException.
 */
package com.android.mltcode.paycertificationapi;

/**
 * ArraySerializer for byte array type
 */
@InternalApi
public final class ByteArraySerializer extends PrimitiveArraySerializerBase implements ValueSerializer<byte[]> {
    /**
     * Shared instance; the public constructor still allows more instances to be made.
     */
    @NotNull
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

    public ByteArraySerializer() {
        // The base class receives the single-byte serializer, which supplies the element handling
        // used with getDescriptor().
        super(BuiltinSerializers.serializer(ByteCompanion.INSTANCE));
    }

    @Override
    public void decodeElement(ElementDecoder decoder, int position, ArrayBuilderBase builder, boolean mergeWithPreviousValue) {
        decodeElement(decoder, position, (ByteArrayBuilder) builder, mergeWithPreviousValue);
    }

    @Override
    public void encodeElement(ElementEncoder encoder, Object content, int length) {
        encodeElement(encoder, (byte[]) content, length);
    }

    public int sizeOf(@NotNull byte[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @Override
    @NotNull
    public byte[] defaultValue() {
        // A fresh empty array is returned on each call, so callers never share it.
        return new byte[0];
    }

    @NotNull
    public ByteArrayBuilder newBuilder(@NotNull byte[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new ByteArrayBuilder(array);
    }

    @Override
    public void readElement(ElementDecoder decoder, int position, Object builder, boolean mergeWithPreviousValue) {
        decodeElement(decoder, position, (ByteArrayBuilder) builder, mergeWithPreviousValue);
    }

    @Override
    public Object newBuilder(Object array) {
        return newBuilder((byte[]) array);
    }

    public void encodeElement(@NotNull ElementEncoder encoder, @NotNull byte[] content, int length) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");

        // Only the first length bytes are written, at indices 0 to length - 1. If length exceeds
        // content.length, this throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < length; ++i) {
            encoder.encodeByteElement(this.getDescriptor(), i, content[i]);
        }

    }

    @Override
    public int sizeOf(Object array) {
        return sizeOf((byte[]) array);
    }

    public void decodeElement(@NotNull ElementDecoder decoder, int position, @NotNull ByteArrayBuilder builder, boolean mergeWithPreviousValue) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The decoded byte is appended at the builder's end whatever position was read, and
        // mergeWithPreviousValue is not used.
        builder.append(decoder.decodeByteElement(this.getDescriptor(), position));
    }
}
