/*
 * Contract for turning a source Publisher into one of the same element type, given a
 * CoroutineContext.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;

import org.reactivestreams.Publisher;

@Keep3
public interface PublisherContextMapper {
    @NonNull2
    <T> Publisher<T> withContext(@NonNull2 Publisher<T> source,
                                 @NonNull2 CoroutineContext coroutineContext);
}
