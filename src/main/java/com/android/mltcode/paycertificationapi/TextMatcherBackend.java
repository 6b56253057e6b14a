/*
 * Interface for a token-matching backend. It has factories for tokens built from a regex or a
 * literal string with start and end offsets, line, column and a flag. It also has lookups of
 * tokens, entries and definitions by name, index or offset, plus accessors for state, size, flags,
 * children and mutability.
 */
package com.android.mltcode.paycertificationapi;

import java.util.regex.Pattern;

public interface TextMatcherBackend {
   Token createPatternToken(Pattern pattern, int start, int end, int line, int column, boolean flag);
   
   Token createStringToken(String text, int start, int end, int line, int column, boolean flag);
   
   int lineStartOffset(int lineIndex);
   
   Token[] getTokensAt(int offset);
   
   Token findToken(String name);
   
   int getTokenCount();
   
   Token[] getTokenArray(int offset);
   
   TokenEntry getEntry(int index);
   
   int[] getOffsets();
   
   TokenEntry getEntryAt(int offset);
   
   MatcherState getState();
   
   ChartConfig getRange(int index);
   
   Token getTokenBetween(int start, int end);
   
   int getIndex(int offset);
   
   int getSize();
   
   String getName();
   
   boolean isHidden();
   
   TokenProperty[] getProperties();
   
   int getFlags();
   
   OffsetProvider[] getChildren();
   
   int[] getIndexes();
   
   Token getTokenByName(String name);
   
   TokenDefinition getDefinition(String name);
   
   TokenElement getElement(int index);
   
   boolean isMutable();
}
