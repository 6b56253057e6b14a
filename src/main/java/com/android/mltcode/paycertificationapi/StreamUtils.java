/*
 * Copies bytes from an input stream to an output stream through a buffer. Variants let the caller
 * set the buffer size, close both streams afterwards, or collect everything into a byte array, and
 * every path runs through copyWithBufferSize.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {

    public static final int BUFFER_SIZE = 2048;

    public static void copy(InputStream input, OutputStream output) throws IOException {
        copyWithBufferSize(input, output, BUFFER_SIZE);
    }

    public static void copyWithBufferSize(InputStream input, OutputStream output, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        // read may return fewer bytes than the buffer holds, so only n bytes are written on each
        // pass. The loop ends when read returns -1.
        for (int n = input.read(buffer); n != -1; n = input.read(buffer)) {
            output.write(buffer, 0, n);
        }
        output.flush();
    }

    public static void copyAndClose(InputStream input, OutputStream output) throws IOException {
        StreamUtils.copy(input, output);
        input.close();
        output.close();
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        StreamUtils.copy(inputStream, outputStream);
        outputStream.close();
        return outputStream.toByteArray();
    }
}
