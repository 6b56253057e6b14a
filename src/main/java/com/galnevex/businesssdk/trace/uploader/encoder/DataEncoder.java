package com.galnevex.businesssdk.trace.uploader.encoder;

import com.android.mltcode.paycertificationapi.XOXI00;
import com.android.mltcode.paycertificationapi.bk5;
import com.android.mltcode.paycertificationapi.oOX0Xo0Io;
import com.android.mltcode.paycertificationapi.ooIoxXoIx;
import com.android.mltcode.paycertificationapi.zk;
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

    private final byte[] compress(String globalJson, short globalLength, byte[] eventData) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteArrayOutputStream);
            try {
                gzipStream.write(getLengthAsLittleEndian(globalLength));
                gzipStream.flush();
                byte[] bytes = globalJson.getBytes(ooIoxXoIx.II0xO0);
                zk.oO(bytes, "this as java.lang.String).getBytes(charset)");
                gzipStream.write(bytes);
                gzipStream.flush();
                gzipStream.write(eventData);
                gzipStream.flush();
                bk5 unit = bk5.oIX0oI;
            } catch (Throwable t) {
                // close the stream, keeping the original failure as the cause
                oOX0Xo0Io.oIX0oI(gzipStream, t);
                throw t;
            }
            oOX0Xo0Io.oIX0oI(gzipStream, null);
        } catch (Exception e2) {
            throw new RuntimeException("数据压缩失败", e2);
        }
        byte[] bytes2 = byteArrayOutputStream.toByteArray();
        zk.oO(bytes2, "outputStream.toByteArray()");
        return bytes2;
    }

    private final byte[] getLengthAsLittleEndian(short length) {
        byte[] byteArray = {(byte) (length & 255), (byte) ((length >> 8) & 255)};
        return zk.Oxx0IOOO(ByteOrder.nativeOrder(), ByteOrder.BIG_ENDIAN) ? new byte[]{byteArray[1], byteArray[0]} : byteArray;
    }

    private final byte[] xorEncrypt(byte[] data) {
        byte[] encrypted = new byte[data.length];
        int length = data.length;
        for (int i = 0; i < length; i++) {
            encrypted[i] = (byte) (ENCRYPTION_KEY[i % ENCRYPTION_KEY.length] ^ data[i]);
        }
        return encrypted;
    }

    public final byte[] encode(FormattedData formattedData) {
        zk.x0xO0oo(formattedData, "data");
        String globalJson = formattedData.getGlobalJson();
        Charset charset = ooIoxXoIx.II0xO0;
        byte[] bytes = globalJson.getBytes(charset);
        zk.oO(bytes, "this as java.lang.String).getBytes(charset)");
        byte[] eventBytes = formattedData.getEventData().getBytes(charset);
        zk.oO(eventBytes, "this as java.lang.String).getBytes(charset)");
        byte[] compressed = compress(formattedData.getGlobalJson(), (short) bytes.length, eventBytes);
        return xorEncrypt(compressed);
    }
    
    /**
     * 伴生对象
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(XOXI00 marker) {
            this();
        }
    }
    
    static {
        Companion = new Companion(null);
        byte[] bytes = "REPLACE_WITH_ENCRYPTION_KEY".getBytes(ooIoxXoIx.II0xO0);
        zk.oO(bytes, "this as java.lang.String).getBytes(charset)");
        ENCRYPTION_KEY = bytes;
    }
}
