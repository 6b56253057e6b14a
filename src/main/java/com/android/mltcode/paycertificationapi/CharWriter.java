/*
 * Sink taking a character array together with a length.
 */
package com.android.mltcode.paycertificationapi;

public interface CharWriter {

    void write(final char[] cbuf, final int len);

}
