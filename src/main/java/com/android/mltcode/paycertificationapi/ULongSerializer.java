/*
 * Serializes unsigned long values as plain longs. serialize unboxes an UnsignedLong and writes it
 * through the inline encoder obtained for the kotlin.ULong descriptor, and deserialize reads a
 * long back through the matching inline decoder and boxes it. A single shared INSTANCE is exposed.
 */
package com.android.mltcode.paycertificationapi;

/**
 * ULong 类型序列化器
 */
@PublishedMarker
public final class ULongSerializer implements ValueSerializer {

    // 单例
    @NotNull
    public static final ULongSerializer INSTANCE = new ULongSerializer();

    // 序列化描述
    @NotNull
    public static final kotlinx.serialization.descriptors.oIX0oI descriptor =
            InlineDescriptors.create(
                    "kotlin.ULong",
                    BuiltinSerializers.serializer(LongCompanion.INSTANCE)
            );

    @NotNull
    @Override
    public kotlinx.serialization.descriptors.oIX0oI getDescriptor() {
        return descriptor;
    }

    // 序列化：对象 -> 底层数据
    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any value that is not an UnsignedLong fails this cast with ClassCastException.
        long l = ((UnsignedLong) value).unbox();
        encodeValue(encoder, l);
    }

    public void encodeValue(@NotNull Encoder encoder, long value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Encoder inline = encoder.encodeInline(getDescriptor());
        inline.encodeLong(value);
    }

    // 反序列化：底层数据 -> 对象
    @Override
    public Object deserialize(Decoder decoder) {
        long value = decodeValue(decoder);
        return UnsignedLong.box(value);
    }

    public long decodeValue(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Decoder inline = decoder.decodeInline(getDescriptor());
        long l = inline.decodeLong();
        // The raw long goes through UnsignedLong.of before deserialize boxes it.
        return UnsignedLong.of(l);
    }

}
