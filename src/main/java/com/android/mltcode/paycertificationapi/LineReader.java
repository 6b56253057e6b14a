/*
 * Reads text one line at a time from the wrapped r52 reader and keeps each line's terminator in
 * the returned string. readLine pulls one character per read and ends the line at '\n', U+2028,
 * U+2029, U+0085 or '\r'. After '\r' it reads one more character so that a following '\n' joins
 * the same line. close closes the wrapped reader.
 */
package com.android.mltcode.paycertificationapi;

public final class LineReader {
    public static final char BYTE_ORDER_MARK = 65279;
    @u31
    public static final Companion companion = new Companion(null);
    @u31
    public final r52 reader;

    public LineReader(@u31 r52 br2) {
        zk.x0xO0oo(br2, "br");
        this.reader = br2;
    }

    /**
     * Reads the next line together with its terminator. Returns null at the end of input
     * when nothing or only a byte order mark was read.
     */
    @n51
    public final String readLine() {
        StringBuilder line = new StringBuilder();
        while (true) {
            int read = this.reader.read();
            if (read == -1) {
                if (line.length() == 0) {
                    return null;
                }
                // A lone byte order mark at the end of input counts as no line. Input of just
                // U+FEFF gives null, while U+FEFF followed by "abc" and then end of input returns
                // all four characters with the mark kept.
                if (line.length() == 1 && line.charAt(0) == 65279) {
                    return null;
                }
                return line.toString();
            }
            char ch = (char) read;
            line.append(ch);
            if (ch == '\n' || ch == 8232 || ch == 8233 || ch == 133) {
                return line.toString();
            }
            if (ch == '\r') {
                this.reader.oIX0oI(1);
                int next = this.reader.read();
                // If input ends right after '\r', the line ends with '\r' alone. If the next
                // character is not '\n', reset() is called on the reader instead of appending that
                // character.
                if (next != -1) {
                    char chNext = (char) next;
                    if (chNext == '\n') {
                        line.append('\n');
                    } else {
                        this.reader.reset();
                    }
                }
                return line.toString();
            }
        }
    }

    public final boolean isEmptyOrByteOrderMark(StringBuilder builder) {
        return builder.length() == 0 || builder.length() == 1 && builder.charAt(0) == BYTE_ORDER_MARK;
    }

    public final void close() {
        this.reader.close();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(XOXI00 marker) {
            this();
        }
    }
}
