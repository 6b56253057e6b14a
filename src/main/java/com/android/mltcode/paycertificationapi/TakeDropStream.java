/*
 * An item sequence that adds take and drop, each returning a non-null sequence for a count n.
 */
package com.android.mltcode.paycertificationapi;

public interface TakeDropStream<T> extends ItemSequence<T> {

    @NotNullable
    ItemSequence<T> take(int n);

    @NotNullable
    ItemSequence<T> drop(int n);
}
