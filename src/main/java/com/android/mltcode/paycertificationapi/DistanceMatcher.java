package com.android.mltcode.paycertificationapi;

/**
 * Holds an {@link EditDistance} together with a fixed sequence that samples are scored against.
 *
 *
 * @param <R> the result type
 */
public class DistanceMatcher<R> {

    public final EditDistance<R> distance;
    public final CharSequence sequence;

    /**
     * Constructor.
     *
     * @param distance the edit distance
     * @param sequence the fixed sequence
     */
    public DistanceMatcher(EditDistance<R> distance, CharSequence sequence) {
        // Only distance is checked, so sequence may be null and reaches score as is.
        Preconditions.checkArgument(distance != null, "The edit distance may not be null.");
        this.distance = distance;
        this.sequence = sequence;
    }

    /**
     * Gets the distance.
     *
     * @return the distance
     */
    public EditDistance<R> getDistance() {
        return distance;
    }

    /**
     * Gets the sequence.
     *
     * @return the sequence
     */
    public CharSequence getSequence() {
        return sequence;
    }

    /**
     * Score.
     *
     * @param sample The sample to calculate an edit distance score for.
     * @return the result
     */
    public R score(CharSequence sample) {
        // The fixed sequence is always the left argument and the sample the right.
        return distance.score(sequence, sample);
    }
}
