/*
 * Reads a file or stream fully into memory and writes buffered bytes to a file path, optionally
 * writing Fit.x0 before them.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils3 {


    /**
     * 将二进制串写入fit文件
     *
     * @param bos      二进制串
     * @param fitPath  fit路径
     * @param hasTitle 是否增加头标识
     * @throws Exception
     */
    public static void writeBytesToFile(ByteArrayOutputStream bos, String fitPath, Boolean hasTitle) throws Exception {
        // FileOutputStream replaces any existing file at fitPath, and try-with-resources closes it
        // even when a write throws.
        try (FileOutputStream fos = new FileOutputStream(fitPath)) {
            // hasTitle is a Boolean, so a null value throws NullPointerException on unboxing after
            // the file has already been opened.
            if (hasTitle) {
                fos.write(Fit.x0);
            }
            bos.writeTo(fos);
        }
    }

    /**
     * 读取流中所有内容
     *
     */
    public static ByteArrayInputStream readAllBytes(InputStream inStream) throws IOException {
        int readLen;
        // When available() reports zero or less, the method returns null and reads nothing.
        int dataLen0 = inStream.available();
        if (dataLen0 > 0) {
            // The buffer is sized from the first available() count and reused until end of stream.
            // For example, with available 1024 and 3000 bytes in total, it copies chunks of 1024,
            // 1024 and 952.
            byte[] data = new byte[dataLen0];
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((readLen = inStream.read(data, 0, data.length)) != -1) {
                outStream.write(data, 0, readLen);
            }
            return new ByteArrayInputStream(outStream.toByteArray());
        }
        return null;
    }

    /**
     * 打开文件并将文件流转出
     *
     */
    public static ByteArrayInputStream readFileBytes(String filePath) throws IOException {
        try (FileInputStream fis = new FileInputStream(filePath)) {
            // The file is closed only after its contents are copied into memory, so the returned
            // stream stays readable.
            return readAllBytes(fis);
        }
    }


}
