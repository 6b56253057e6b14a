/*
 * Maps Kotlin class references for primitives, their arrays, unsigned types, Unit, Void and a
 * duration type to ready-made serializers. It also builds named primitive serial descriptors.
 * getPrimitiveSerializer looks a class up in that shared map. createPrimitiveDescriptor first
 * checks that the proposed serial name does not clash with the simple name of any class in the
 * map, compared case-insensitively. It then constructs the descriptor. Both paths read the same
 * static map, so adding an entry changes both the lookups and the set of reserved names.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

@SourceDebugExtension("SMAP\nPrimitives.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Primitives.kt\nkotlinx/serialization/internal/PrimitivesKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,162:1\n1#2:163\n*E\n")
public final class PrimitivesKt {

    /**
     * Each key is a class reference and each value is the matching serializer; the same key set
     * also supplies the reserved names that checkNameUniqueness rejects.
     */
    public static final Map<KClass<? extends Object>, ValueSerializer<? extends Object>> serializersByClass = MapsKt.mapOf(
            TuplesKt.to(Reflection.getOrCreateKotlinClass(String.class), PrimitiveSerializers.stringSerializer(StringCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Character.TYPE), PrimitiveSerializers.charSerializer(CharCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(char[].class), PrimitiveSerializers.charArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Double.TYPE), PrimitiveSerializers.doubleSerializer(DoubleCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(double[].class), PrimitiveSerializers.doubleArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Float.TYPE), PrimitiveSerializers.floatSerializer(FloatCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(float[].class), PrimitiveSerializers.floatArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Long.TYPE), PrimitiveSerializers.longSerializer(LongCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(long[].class), PrimitiveSerializers.longArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(ULong.class), PrimitiveSerializers.uLongSerializer(ULong.Companion)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(ULongArray.class), PrimitiveSerializers.uLongArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Integer.TYPE), PrimitiveSerializers.intSerializer(IntCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(int[].class), PrimitiveSerializers.intArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(UInt.class), PrimitiveSerializers.uIntSerializer(UInt.Companion)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(UIntArray.class), PrimitiveSerializers.uIntArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Short.TYPE), PrimitiveSerializers.shortSerializer(ShortCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(short[].class), PrimitiveSerializers.shortArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(UShort.class), PrimitiveSerializers.uShortSerializer(UShort.Companion)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(UShortArray.class), PrimitiveSerializers.uShortArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Byte.TYPE), PrimitiveSerializers.byteSerializer(ByteCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(byte[].class), PrimitiveSerializers.byteArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(UByte.class), PrimitiveSerializers.uByteSerializer(UByte.Companion)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(UByteArray.class), PrimitiveSerializers.uByteArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Boolean.TYPE), PrimitiveSerializers.booleanSerializer(BooleanCompanionObject.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(boolean[].class), PrimitiveSerializers.booleanArraySerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Unit.class), PrimitiveSerializers.unitSerializer(Unit.INSTANCE)),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(Void.class), PrimitiveSerializers.nothingSerializer()),
            TuplesKt.to(Reflection.getOrCreateKotlinClass(DurationUtils.class), PrimitiveSerializers.durationSerializer(DurationUtils.Companion)));

    /**
     * An empty string is returned as is; otherwise only the first character is titlecased when it
     * is lowercase, and the rest is appended unchanged, so "string" becomes "String" and "String"
     * stays "String".
     */
    public static final String capitalize(String str) {
        return str.length() <= 0 ? str : new StringBuilder().append(Character.isLowerCase(str.charAt(0)) ? String.valueOf(CharCasing.titlecase(str.charAt(0))) : String.valueOf(str.charAt(0))).append((Object) str.substring(1)).toString();
    }

    /**
     * The null check applies to the receiver class; a class that is not a key gives null from the
     * map, and the cast to the requested type is unchecked.
     */
    public static final <T> ValueSerializer<T> getPrimitiveSerializer(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        return (ValueSerializer<T>) serializersByClass.get(kClass);
    }

    public static void noOp() {
    }

    /**
     * The name is checked before the descriptor is built, so a clashing name throws
     * IllegalArgumentException and no descriptor is created.
     */
    public static final SerialDescriptor createPrimitiveDescriptor(String serialName, Sentinel2 kind) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        Intrinsics.checkNotNullParameter(kind, "kind");
        checkNameUniqueness(serialName);
        return new PrimitiveDescriptor(serialName, kind);
    }

    /**
     * Throws on the first clash found and returns normally only when no key in the map matches; a
     * key class without a simple name fails the not-null check instead.
     */
    public static final void checkNameUniqueness(String str) {
        for (KClass<?> kClass : serializersByClass.keySet()) {
            String simpleName = kClass.getSimpleName();
            Intrinsics.checkNotNull(simpleName);
            String str2 = capitalize(simpleName);
            // Both comparisons ignore case, so for the String key the serial names "string",
            // "String" and "kotlin.string" are all rejected, while "my.String" passes.
            if (StringEquality.equals(str, new StringBuilder().append("kotlin.").append(str2).toString(), true) || StringEquality.equals(str, str2, true)) {
                // The message is built from the capitalized simple name plus "Serializer", for
                // example "StringSerializer", and its surrounding indentation is trimmed.
                throw new IllegalArgumentException(StringIndent.trimIndent("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " + str + " there already exist " + capitalize(str2) + "Serializer.\n                Please refer to SerialDescriptor documentation for additional information.\n            "));
            }
        }
    }
}
