/*
 * Exposes MediaParser.InputReader.read as a static call, returning its byte count unchanged.
 */
package com.android.mltcode.paycertificationapi;

import android.media.MediaParser;

public final class InputReaderHelper {
    public static int readBytes(MediaParser.InputReader reader, byte[] buffer, int offset, int length) {
        return reader.read(buffer, offset, length);
    }
}
