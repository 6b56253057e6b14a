/*
 * Interface for a character source that reads from a Reader set through setInput. Its methods
 * read, push back and append single chars, return the text as a String and the chars as an array,
 * track a long position and line, and take a char plus a CharContext in several scanning methods.
 */
package com.android.mltcode.paycertificationapi;

import java.io.Reader;

public interface Tokenizer {
    char peekChar(char expectedChar, CharContext readToChar);

    char nextChar();

    void pushBack(char c);

    void append(char c);

    String getText();

    void setInput(Reader reader);

    char consume(char startChar);

    long getPosition();

    void expect(char expectedChar);

    void setPosition(long position);

    void setEnabled(boolean enabled);

    long getLine();

    char scanWith(char startChar, CharContext readToChar);

    char matchChar(char c, CharContext charContext);

    void stop();

    void flushChar(char c);

    char[] getBuffer();

    char lookAhead(char startChar, CharContext readToChar);

    char readUntil (char startChar, CharContext readToChar);
}
