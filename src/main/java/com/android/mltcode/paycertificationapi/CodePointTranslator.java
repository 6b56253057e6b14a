package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Writer;

/**
 * Helper subclass to TextTranslator
 * to allow for translations that will replace up to one character at a time.
 */
@Deprecated
public abstract class CodePointTranslator extends TextTranslator {

    @Override
    public final int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        // Reads a whole code point, so a surrogate pair at index reaches writeCodePoint as one
        // value.
        final int cp = Character.codePointAt(input, index);
        final boolean result = writeCodePoint(cp, out);
        // One unit is reported consumed when writeCodePoint wrote output, zero when it declined.
        return result ? 1 : 0;
    }

    /**
     * Translate the specified codePoint into another.
     *
     * @param codePoint int character input to translate
     * @param out       Writer to optionally push the translated output to
     * @return boolean as to whether translation occurred or not
     * @throws IOException if the Writer produces an IOException
     */
    public abstract boolean writeCodePoint(final int codePoint, final Writer out) throws IOException;
}
