/*
 * Takes a length and then supplies a content body; either call may throw IOException.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;

public interface StreamProvider {
    void setLength(long length) throws IOException;
    AbstractContentBody openStream() throws IOException;
}
