/*
 * Tries a list of sequence translators in order at one input index and returns the character count
 * consumed by the first one that handles it. The list is built once in the constructor, and
 * argument order sets priority.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * A helper class to execute a collection of translators.
 */

public class CompositeTranslator extends SequenceTranslator {

    public final List<SequenceTranslator> translators = new ArrayList<>();

    public CompositeTranslator(final SequenceTranslator... translators) {
        // A null array or null entries are skipped, so the loop in translate never calls a null
        // translator.
        if (translators != null) {
            for (final SequenceTranslator translator : translators) {
                if (translator != null) {
                    this.translators.add(translator);
                }
            }
        }
    }

    @Override
    public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        for (final SequenceTranslator translator : translators) {
            final int consumed = translator.translate(input, index, out);
            // A nonzero count stops the search, so later translators are never tried at this
            // index; if all return zero, nothing was consumed.
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }

}
