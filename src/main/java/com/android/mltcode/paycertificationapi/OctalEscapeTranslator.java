/*
 * Turns one backslash octal escape at a given index into the character it encodes. It returns how
 * many input chars were consumed, so a SequenceTranslator caller can advance past them.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Writer;

public class OctalEscapeTranslator extends SequenceTranslator {

    @Override
    public int unescape(CharSequence input, int index, Writer out) throws IOException {
        // Counts the chars after the backslash, so each lookahead below is guarded and never reads
        // past the end.
        int remaining = input.length() - index - 1;
        StringBuilder builder = new StringBuilder();
        if (input.charAt(index) == '\\' && remaining > 0 && isOctalDigit(input.charAt(index + 1))) {
            int i = index + 1;
            int j = index + 2;
            int k = index + 3;
            builder.append(input.charAt(i));
            if (remaining > 1 && isOctalDigit(input.charAt(j))) {
                builder.append(input.charAt(j));
                // A third digit is taken only when the first is 0-3, which caps the value at octal
                // 377 (255). For "\477" only "47" is read, which writes char 39 and returns 3.
                if (remaining > 2 && isLeadingOctalDigit(input.charAt(i)) && isOctalDigit(input.charAt(k))) {
                    builder.append(input.charAt(k));
                }
            }
            out.write(Integer.parseInt(builder.toString(), 8));
            return 1 + builder.length();
        }
        // Returns 0 when the index does not hold a backslash followed by an octal digit, meaning
        // nothing was consumed.
        return 0;
    }

    public final boolean isOctalDigit(char c) {
        return c >= '0' && c <= '7';
    }

    public final boolean isLeadingOctalDigit(char c) {
        return c >= '0' && c <= '3';
    }
}
