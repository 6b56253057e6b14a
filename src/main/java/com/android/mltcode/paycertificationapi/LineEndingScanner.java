/*
 * Finds the first line ending in a character buffer and reports its kind once through
 * onLineEnding. The reported pair is LF with zero, CR with LF, CR with zero, or two zero
 * characters when no CR or LF appears within the first numChars characters. Subclasses supply only
 * onLineEnding; consume does the scanning.
 */
package com.android.mltcode.paycertificationapi;

public abstract class LineEndingScanner implements TextConsumer {
    public abstract void onLineEnding(char previous, char next);

    @Override
    public void consume(char[] chars, int numChars) {
        char next = 0;
        char previous = 0;
        int i = 0;

        // Characters before the first CR or LF are skipped; once one is found, the next character
        // decides the outcome. For "ab\r\nc", previous becomes '\r' and the loop stops on '\n'.
        while (true) {
            if (i < numChars) {
                next = chars[i];
                if (next == '\n' || next == '\r') {
                    if (previous == 0) {
                        previous = next;
                    } else {
                        break;
                    }
                } else if (previous != 0) {
                    break;
                }

                ++i;
            } else {
                next = 0;
                break;
            }
        }

        // Reaching here with previous still zero means the loop ran out of input, so next is zero
        // too. An LF is never paired with a following CR: "a\n\r" reports LF with zero.
        if (previous == 0) {
            this.onLineEnding((char) 0, next);
        } else {
            if (previous == '\n') {
                this.onLineEnding('\n', (char) 0);
            } else {
                if (next == '\n') {
                    this.onLineEnding('\r', '\n');
                } else {
                    this.onLineEnding('\r', (char) 0);
                }
            }
        }
    }
}
