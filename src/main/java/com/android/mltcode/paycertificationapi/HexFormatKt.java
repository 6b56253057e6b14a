/*
 * Hex conversion helpers: byte, short, int and long values and byte arrays, whole or a start/end
 * slice, turn into hex strings, and strings parse back into those types. Every routine comes in
 * two forms, a plain one taking all arguments and a $default one taking an extra mask and marker.
 * The $default form first swaps in defaults for the arguments whose mask bits are set, then runs
 * the same null checks and the same delegation as the plain form. All formatting and parsing is
 * done by HexConversions, and parse results go through the matching Unsigned type's of method
 * before being returned.
 */
package com.android.mltcode.paycertificationapi;

public final class HexFormatKt {
    /**
     * Default-argument entry point: bit 0 of mask (value 1) means the caller omitted format, so
     * HexFormat.Companion.getDefault() replaces it; with mask 0 the given format is used.
     */
    public static String toHexString$default(byte value, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        // The null check runs after the default is filled in, so with bit 0 set even a null format
        // argument passes, since it has already been replaced.
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(value, format);
    }

    /**
     * Plain form of the byte conversion: no defaults, so format must be non-null and is handed
     * straight to HexConversions.
     */
    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.II0xO0
    public static final String toHexString(byte value, HexFormat format) {
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(value, format);
    }

    /**
     * Same mask rule as the byte variant: only bit 0 is read, and it stands for format.
     */
    public static String toHexString$default(short value, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(value, format);
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.II0xO0
    public static final String toHexString(short value, HexFormat format) {
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(value, format);
    }

    public static String toHexString$default(int value, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(value, format);
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.II0xO0
    public static final String toHexString(int value, HexFormat format) {
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(value, format);
    }

    public static String toHexString$default(long value, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(value, format);
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.II0xO0
    public static final String toHexString(long value, HexFormat format) {
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(value, format);
    }

    public static String toHexString$default(byte[] bytes, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        // For arrays two parameters are checked, bytes first, so a null array is reported before a
        // null format.
        Intrinsics.checkNotNullParameter(bytes, "$this$toHexString");
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(bytes, format);
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.I0Io
    @kotlin.II0xO0
    public static final String toHexString(byte[] bytes, HexFormat format) {
        Intrinsics.checkNotNullParameter(bytes, "$this$toHexString");
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(bytes, format);
    }

    /**
     * Three optional arguments map to three mask bits: 1 for startIndex, 2 for endIndex, 4 for
     * format. For example, mask 6 with startIndex 1 calls HexConversions.toHexString(bytes, 1,
     * UnsignedByteArray.getSize(bytes), default format), and the endIndex and format passed in are
     * ignored.
     */
    public static String toHexString$default(byte[] bytes, int startIndex, int endIndex, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            startIndex = 0;
        }
        if ((mask & 2) != 0) {
            // Computed before the null checks below, so getSize receives bytes even when it is
            // null.
            endIndex = UnsignedByteArray.getSize(bytes);
        }
        if ((mask & 4) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(bytes, "$this$toHexString");
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(bytes, startIndex, endIndex, format);
    }

    /**
     * Indices go through unchanged; no bounds check happens here, so any range checking is left to
     * HexConversions.
     */
    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.I0Io
    @kotlin.II0xO0
    public static final String toHexString(byte[] bytes, int startIndex, int endIndex, HexFormat format) {
        Intrinsics.checkNotNullParameter(bytes, "$this$toHexString");
        Intrinsics.checkNotNullParameter(format, "format");
        return HexConversions.toHexString(bytes, startIndex, endIndex, format);
    }

    /**
     * Parsing variants follow the same mask rule, bit 0 for format; the value parsed by
     * HexConversions is passed through UnsignedByte.of and that result is returned as a byte.
     */
    public static byte hexToByte$default(String str, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedByte.of(HexConversions.hexToByte(str, format));
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.II0xO0
    public static final byte hexToByte(String str, HexFormat format) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedByte.of(HexConversions.hexToByte(str, format));
    }

    public static short hexToShort$default(String str, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedShort.of(HexConversions.hexToShort(str, format));
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.II0xO0
    public static final short hexToShort(String str, HexFormat format) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedShort.of(HexConversions.hexToShort(str, format));
    }

    public static int hexToInt$default(String str, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedInt.of(HexConversions.hexToInt(str, format));
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.II0xO0
    public static final int hexToInt(String str, HexFormat format) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedInt.of(HexConversions.hexToInt(str, format));
    }

    public static long hexToLong$default(String str, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedLong.of(HexConversions.hexToLong(str, format));
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.II0xO0
    public static final long hexToLong(String str, HexFormat format) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedLong.of(HexConversions.hexToLong(str, format));
    }

    /**
     * Array parse: the whole string goes to HexConversions.hexToByteArray, and the array it
     * returns passes through UnsignedByteArray.of.
     */
    public static byte[] hexToByteArray$default(String str, HexFormat format, int mask, Object marker) {
        if ((mask & 1) != 0) {
            format = HexFormat.Companion.getDefault();
        }
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedByteArray.of(HexConversions.hexToByteArray(str, format));
    }

    @InlineMarker
    @SinceVersion(version = "1.9")
    @kotlin.I0Io
    @kotlin.II0xO0
    public static final byte[] hexToByteArray(String str, HexFormat format) {
        // The receiver string is checked before format, as in the other parse forms.
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(format, "format");
        return UnsignedByteArray.of(HexConversions.hexToByteArray(str, format));
    }
}
