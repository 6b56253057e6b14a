/*
 * Scores two strings by splitting each into word tokens, counting each token's occurrences into a
 * map, and comparing the two maps with cosine similarity.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Map;

public class StringSimilarity implements SimilarityFunction<Double> {
    public final Tokenizer<CharSequence> tokenizer = new WordTokenizer();
    public final CosineSimilarity similarity = new CosineSimilarity();

    /**
     * @param a A string to compare
     * @param b A second string to compare
     */
    @Override
    public Double score(CharSequence a, CharSequence b) {
        CharSequence[] tokensA = tokenizer.tokenize(a);
        CharSequence[] tokensB = tokenizer.tokenize(b);
        Map<CharSequence, Integer> vectorA = TermCounter.count(tokensA);
        Map<CharSequence, Integer> vectorB = TermCounter.count(tokensB);
        // Subtracting from 1.0 turns similarity into a distance, so a comparison result of 1.0
        // gives a score of 0.0.
        return 1.0 - similarity.compare(vectorA, vectorB);
    }
}
