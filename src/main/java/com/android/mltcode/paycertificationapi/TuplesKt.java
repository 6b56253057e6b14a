/*
 * Kotlin helpers that turn a Pair or Triple into a list of its elements in order, and that build a
 * Pair from two values.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

public final class TuplesKt {
    @NotNull
    public static final <T> List<T> tripleToList(@NotNull Triple<? extends T, ? extends T, ? extends T> triple) {
        // Throws when the argument is null.
        Intrinsics.checkNotNullParameter(triple, "<this>");
        return CollectionHelper.listOf(triple.getFirst(), triple.getSecond(), triple.getThird());
    }

    @NotNull
    public static final <T> List<T> pairToList(@NotNull Pair<? extends T, ? extends T> pair) {
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return CollectionHelper.listOf(pair.getFirst(), pair.getSecond());
    }

    @NotNull
    public static final <A, B> Pair<A, B> toPair(A a, B b) {
        return new Pair<>(a, b);
    }
}
