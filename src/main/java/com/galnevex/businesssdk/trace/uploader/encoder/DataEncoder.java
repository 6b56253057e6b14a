/*
 * Turns formatted trace data into an upload payload. A two-byte length of the global JSON, the
 * global JSON bytes and the event data bytes are written in that order into one GZIP stream. The
 * compressed bytes are then XORed with a repeating key. encode is the only public entry and drives
 * these steps; the key sits in a static field set once when the class loads. Any failure while
 * compressing surfaces as a RuntimeException.
 */
package com.galnevex.businesssdk.trace.uploader.encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.trace.uploader.formatter.FormattedData;

import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

/**
 * 数据编码器
 * 负责数据压缩和编码
 */
public final class DataEncoder {
    private static final Companion Companion;

    @Deprecated
    private static final byte[] ENCRYPTION_KEY;

    /**
     * The length prefix marks where the global JSON ends and the event data begins inside the
     * decompressed body, since nothing else separates the two.
     */
    private final byte[] compress(String globalJson, short globalLength, byte[] eventData) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteArrayOutputStream);
            try {
                gzipStream.write(getLengthAsLittleEndian(globalLength));
                gzipStream.flush();
                byte[] bytes = globalJson.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                gzipStream.write(bytes);
                gzipStream.flush();
                gzipStream.write(eventData);
                gzipStream.flush();
            } catch (Throwable t) {
                // close the stream, keeping the original failure as the cause
                CloseableKt.closeFinally(gzipStream, t);
                throw t;
            }
            // Closing finishes the GZIP stream and writes its trailer, so the buffer is read only
            // after this point.
            CloseableKt.closeFinally(gzipStream, null);
        } catch (Exception e) {
            // Wraps any failure, including one raised while closing, in an unchecked exception for
            // the caller of encode.
            throw new RuntimeException("数据压缩失败", e);
        }
        byte[] compressed = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(compressed, "outputStream.toByteArray()");
        return compressed;
    }

    /**
     * Low byte first, e.g. length 300 (0x012C) gives {0x2C, 0x01}; on a big-endian host the two
     * bytes are swapped, so the output depends on the native byte order.
     */
    private final byte[] getLengthAsLittleEndian(short length) {
        byte[] byteArray = {(byte) (length & 255), (byte) ((length >> 8) & 255)};
        return Intrinsics.areEqual(ByteOrder.nativeOrder(), ByteOrder.BIG_ENDIAN) ? new byte[]{byteArray[1], byteArray[0]} : byteArray;
    }

    /**
     * Each data byte is XORed with key byte i mod key length, e.g. with a 4-byte key, data byte 5
     * uses key byte 1; output length equals input length, and running it twice restores the input.
     */
    private final byte[] xorEncrypt(byte[] data) {
        byte[] encrypted = new byte[data.length];
        int length = data.length;
        for (int i = 0; i < length; i++) {
            encrypted[i] = (byte) (ENCRYPTION_KEY[i % ENCRYPTION_KEY.length] ^ data[i]);
        }
        return encrypted;
    }

    public final byte[] encode(FormattedData formattedData) {
        Intrinsics.checkNotNullParameter(formattedData, "data");
        String globalJson = formattedData.getGlobalJson();
        Charset charset = Charsets.UTF_8;
        byte[] bytes = globalJson.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        byte[] eventBytes = formattedData.getEventData().getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(eventBytes, "this as java.lang.String).getBytes(charset)");
        // The prefix is the UTF-8 byte count of the global JSON, not its character count; the
        // short cast keeps its low 16 bits, so counts up to 65535 come out exactly as two unsigned
        // bytes.
        byte[] compressed = compress(formattedData.getGlobalJson(), (short) bytes.length, eventBytes);
        return xorEncrypt(compressed);
    }
    
    /**
     * 伴生对象
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    static {
        Companion = new Companion(null);
        // The key is the UTF-8 bytes of a fixed string, read once at class load and shared by
        // every instance.
        byte[] bytes = "REPLACE_WITH_ENCRYPTION_KEY".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ENCRYPTION_KEY = bytes;
    }
}
