/*
 * Splits a character sequence into lines lazily, treating "\r\n", "\n" and "\r" as breaks and
 * leaving them out of the returned lines. hasNext() scans forward from lineStart to the next break
 * and caches the line end and delimiter length. next() returns that cached line and moves
 * lineStart past the delimiter. state cycles among 0 (not scanned), 1 (ready) and 2 (done). Once a
 * scan reaches the end of the text, lineEndType becomes -1, and the following hasNext() call
 * finishes the iteration.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator<String>, LineSource {
    @Deprecated
    public static final int STATE_DONE = 2;
    @Deprecated
    public static final int STATE_NOT_READY = 0;
    @Deprecated
    public static final int STATE_READY = 1;
    @NotNull
    public final CharSequence text;
    public int lineEnd;
    public int lineEndType;
    public int lineStart;
    public int state;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public LineIterator(@NotNull CharSequence string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.text = string;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        int length;
        int i = this.state;
        // An already scanned or finished state is answered without rescanning, so repeated
        // hasNext() calls do not skip lines.
        if (i != 0) {
            return i == 1;
        } else if (this.lineEndType < 0) {
            this.state = 2;
            return false;
        } else {
            // lineEndType holds the delimiter length: 2 for "\r\n", 1 for a single '\n' or '\r', -1 at the end
            int newENdType = 2;
            // The line end defaults to the text length, so an unterminated last line runs to the
            // end.
            length = this.text.length();
            int index = this.lineStart;
            int textLength = this.text.length();
            while (true) {
                // Reaching the end without a break makes this the last line, so empty text yields
                // one empty line and "a\n" yields "a" followed by "".
                if (index >= textLength) {
                    newENdType = -1;
                    break;
                }
                char ch = this.text.charAt(index);
                if (ch != '\n' && ch != '\r') {
                    index++;
                    continue;
                }
                int thirdLineStart = index + 1;
                // Only '\r' directly followed by '\n' keeps delimiter length 2, so in "a\r\nb" the
                // line ends at index 1 and the next line starts at 3.
                if (ch != '\r' || thirdLineStart >= this.text.length() || this.text.charAt(thirdLineStart) != '\n') {
                    newENdType = 1;
                }
                length = index;
                break;
            }
            this.state = 1;
            this.lineEndType = newENdType;
            this.lineEnd = length;
            return true;
        }
    }

    @Override // java.util.Iterator
    @NotNull
    public String next() {
        if (hasNext()) {
            // Resetting the state forces the next hasNext() to scan again from the new lineStart.
            this.state = 0;
            int end = this.lineEnd;
            String line = this.text.subSequence(this.lineStart, end).toString();
            this.lineStart = this.lineEndType + end;
            return line;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
