/*
 * Turns text into camel case. The input is lowercased, every delimiter is removed, and the letter
 * that follows a removed delimiter is title-cased. delimiterSet builds the set of delimiter code
 * points, which always includes a space, and capitalizeWords tests each code point against it.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashSet;
import java.util.Set;

/**
 * 首字母大写
 */
public class WordCapitalizer {
    public static String capitalizeWords(String input, boolean forceFirstUppercase, char... delimiters) {
        if (StringEmptyChecks.isEmpty(input)) return input;
        input = input.toLowerCase();
        boolean capitalizeNext = forceFirstUppercase;
        int[] output = new int[input.length()];
        int outputIndex = 0;
        Set<Integer> delimiterSet = delimiterSet(delimiters);
        // Example: "hello world" with forceFirstUppercase false gives "helloWorld", and with true
        // gives "HelloWorld".
        for (int i = 0; i < output.length; ) {
            int letter = input.codePointAt(i);
            if (delimiterSet.contains(letter)) {
                // Delimiters are never copied to the output. Only a delimiter that comes after
                // some output arms capitalization, so leading delimiters never capitalize the
                // first letter; only forceFirstUppercase does that.
                capitalizeNext = outputIndex != 0;
                i += Character.charCount(letter);
            } else if (capitalizeNext || (outputIndex == 0 && forceFirstUppercase)) {
                int titleCase = Character.toTitleCase(letter);
                output[outputIndex++] = titleCase;
                i += Character.charCount(titleCase);
                capitalizeNext = false;
            } else {
                output[outputIndex++] = letter;
                i += Character.charCount(letter);
            }
        }
        // Input made only of delimiters leaves no output, so the lowercased input is returned with
        // its delimiters kept.
        if (outputIndex != 0) {
            return new String(output, 0, outputIndex);
        } else {
            return input;
        }
    }

    public static Set<Integer> delimiterSet(char[] delimiters) {
        Set<Integer> delimiterSet = new HashSet();
        // A space is always a delimiter, even when the caller passes no delimiters.
        delimiterSet.add(Character.codePointAt(new char[]{' '}, 0));

        if (!CharArrayUtil.isEmpty(delimiters)) {
            for (int i = 0; i < delimiters.length; i++) {
                delimiterSet.add(Character.codePointAt(delimiters, i));
            }
        }
        return delimiterSet;
    }
}
