/*
 * Sequence with no elements: iteration gets the Kotlin empty iterator, and take and drop ignore
 * their count and return the same shared EMPTY instance.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;
import androidx.annotation.NonNull;

public final class EmptySequence implements Sequence, DropTakeSequence {
    @NonNull
    public static final EmptySequence EMPTY;

    @Override
    @NonNull
    public EmptySequence take(int n) {
        return EMPTY;
    }

    @Override
    @NonNull
    public EmptySequence drop(int n) {
        return EMPTY;
    }

    @Override
    @NonNull
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    static {
        // Built in the static initializer so that EMPTY is set once, when the class is loaded.
        EmptySequence instance = new EmptySequence();
        EMPTY = instance;
    }
}
