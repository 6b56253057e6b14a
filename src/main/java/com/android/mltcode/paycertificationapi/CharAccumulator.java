/*
 * Declares a character buffer contract with single, paired, ranged and repeated appends, two push
 * methods, array and text access, reset and finish.
 */
package com.android.mltcode.paycertificationapi;

public interface CharAccumulator {
  void append(char ch);

  void appendPair(char first, char second);

  void appendRange(char first, char second);

  void appendRepeated(char ch, int count);

  void finish();

  char[] getBuffer();

  char[] getChars();

  int length();

  void pushChar(char ch);

  void pushSymbol(char ch);

  void reset();

  int size();

  String toText();
}
