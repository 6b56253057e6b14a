package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.CharSet;

/**
 * Operations on {@link String} for character set specific operations.
 *
 * <ul>
 * <li><b>containsAny</b> - Check if string contains chars</li>
 * <li><b>count</b> - Count matches</li>
 * <li><b>delete</b> - Delete chars</li>
 * <li><b>keep</b> - Keep chars</li>
 * <li><b>squeeze</b> - Squeeze chars</li>
 * </ul>
 *
 * @see CharSet
 */
public class CharSetUtils {

 //-----------------------------------------------------------------------
 /**
  * <p>Counts the characters of the string that are in the supplied set.</p>
  *
  * @param str  the String to count in
  * @param set  the character set to use
  * @return the number of matching characters, 0 if the input is rejected
  */
 public static int countChars(final String str, final String... set) {
  if(StringEmptyChecks.isEmpty(str) || set == null || !noneBlank(set)) {
   return 0;
  }
  final CharSet chars = CharSet.getInstance(set);
  int count = 0;
  for(final char c : str.toCharArray()) {
   if(chars.contains(c)) {
    count++;
   }
  }
  return count;
 }

 /**
  * Returns false as soon as any entry is blank; a null or empty array yields true.
  */
 public static boolean noneBlank(String[] set) {
  if (set != null) {
   for (String str : set) {
    if(StringEmptyChecks.isBlank(str)) {
     return false;
    }
   }
  }
  return true;
 }

 /**
  * <p>Returns the characters of the string whose membership in the set
  * equals {@code match}.</p>
  *
  * @param str  String to be processed
  * @param set  String[] set-syntax
  * @param match  whether to delete (false) or to keep (true) matching characters in a string.
  * @return the filtered String
  */
 public static String filterChars(final String str, final String[] set, final boolean match){
  final CharSet chars = CharSet.getInstance(set);
  // str must be non-null here; this method does no null or empty check.
  final StringBuilder buffer = new StringBuilder(str.length() );
  for(final char c : str.toCharArray()) {
   // With match true the set members are kept, with false the others; order is preserved.
   if(chars.contains(c) == match) {
    buffer.append(c);
   }
  }
  return buffer.toString();
 }

 //-----------------------------------------------------------------------
 /**
  * <p>Squeezes any repetitions of a character that is mentioned in the
  * supplied set.</p>
  *
  * @param str  the string to squeeze
  * @param set  the character set to use for manipulation
  * @return the modified String, or the input if it is rejected
  */
 public static String squeeze(final String str, final String... set) {
  if(StringEmptyChecks.isEmpty(str) || set == null || !noneBlank(set)) {
   return str;
  }
  final CharSet chars = CharSet.getInstance(set);
  final StringBuilder buffer = new StringBuilder(str.length());
  final char[] chrs = str.toCharArray();
  final int sz = chrs.length;
  // Index 0 needs a non-empty string; the isEmpty guard must stay before this.
  char lastChar = chrs[0];
  // These cache the last repeated character found inside or outside the set, so a repeated
  // character is looked up in the set only once.
  Character inChars = null;
  Character notInChars = null;
  buffer.append(lastChar);
  for (int i = 1; i < sz; i++) {
   final char ch = chrs[i];
   // Only a character equal to its predecessor can be dropped; in this loop, "aaab" with set
   // member 'a' leaves "ab".
   if (ch == lastChar ) {
    if(inChars != null && ch == inChars){
     continue;
    }
    if(notInChars == null || ch != notInChars){
     if(chars.contains(ch)){
      inChars = ch;
      continue;
     }
     notInChars = ch;
    }
   }
   buffer.append(ch);
   // Skipped characters equal lastChar anyway, so updating it only on append is enough.
   lastChar = ch;
  }
  return buffer.toString();
 }

 //-----------------------------------------------------------------------
 /**
  * <p>Deletes any characters mentioned in the supplied set.</p>
  *
  * @param str  the string to delete from
  * @param set  the character set to use for manipulation
  * @see CharSetUtils#filterChars(String, String[], boolean)
  * @return the modified String, or the input if it is rejected
  */
 public static String delete(final String str, final String... set) {
  if(StringEmptyChecks.isEmpty(str) || set == null || !noneBlank(set)) {
   return str;
  }
  return filterChars(str, set, false);
 }

 /**
  * <p>Checks whether the string contains any character of the supplied set.</p>
  *
  * @param str  String to be searched
  * @param set  String[] set-syntax
  * @return true if a character of the string is in the set
  */
 public static boolean containsAny(final String str, final String... set) {
  if(StringEmptyChecks.isEmpty(str) || set == null || !noneBlank(set)) {
   return false;
  }
  // Stops at the first member found.
  final CharSet chars = CharSet.getInstance(set);
  for (char c : str.toCharArray()) {
    if (chars.contains(c)) {
     return true;
    }
  }
  return false;
 }

 /**
  * <p>Keeps only the characters of the string that are in the supplied set.</p>
  *
  * @param str  String to be processed
  * @param set  String[] set-syntax
  * @see CharSetUtils#filterChars(String, String[], boolean)
  * @return the kept characters, {@code null} for null input, empty if the input is empty or rejected
  */
 public static String keepOnly(final String str, final String...set) {
  if(str == null){
   return null;
  }

  // Empty input or a rejected set gives an empty string, whereas delete returns str unchanged.
  if(str.isEmpty() || set == null || !noneBlank(set)){
   return "";
  }
  return filterChars(str, set, true);
 }

}
