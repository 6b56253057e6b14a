/*
 * Splits text into runs of word characters, dropping everything in between.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordTokenizer implements Tokenizer<CharSequence> {
    /**
     * Without flags, \w covers ASCII letters, digits and underscore, so other characters separate
     * tokens. E.g. "don't stop-now" yields don, t, stop, now.
     */
    public static final Pattern WORD_PATTERN = Pattern.compile("(\\w)+");

    @Override
    public CharSequence[] tokenize(CharSequence charSequence) {
        // Empty text fails this precondition instead of producing an empty array.
        Validate.checkArgument(StringEmptyChecks.isNotEmpty(charSequence), "Invalid text");
        Matcher matcher = WORD_PATTERN.matcher(charSequence);
        List arrayList = new ArrayList<>();
        while (matcher.find()) {
            arrayList.add(matcher.group(0));
        }
        // The backing array is a String[], so every element is a String.
        return (CharSequence[]) arrayList.toArray(new String[0]);
    }
}
