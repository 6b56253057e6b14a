package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Writer;

/**
 * Matches code points in the UTF-16 surrogate range.
 */
public class SurrogateEscaper extends EscaperBase {

    @Override
    public boolean shouldEscape(int cp, Writer out) throws IOException {
        // Covers both high and low surrogates, U+D800 to U+DFFF inclusive.
        return (cp >= Character.MIN_SURROGATE && cp <= Character.MAX_SURROGATE);
    }
}
