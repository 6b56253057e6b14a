/*
 * Counts the positions at which two equal-length character sequences differ, and rejects null or
 * unequal-length input with IllegalArgumentException.
 */
package com.android.mltcode.paycertificationapi;

public class HammingDistance implements SequenceDistance<Integer> {
    @Override
    public Integer distance(CharSequence left, CharSequence right) {
        if (left == null || right == null) {
            throw new IllegalArgumentException("CharSequences must not be null");
        } else if (left.length() == right.length()) {
            int i = 0;
            for (int index = 0; index < left.length(); index++) {
                if (left.charAt(index) != right.charAt(index)) {
                    i++;
                }
            }
            return Integer.valueOf(i);
        } else {
            throw new IllegalArgumentException("CharSequences must have the same length");
        }
    }
}
