/*
 * Converts between coroutine flows and Reactive Streams publishers. Flow-to-publisher wraps the
 * flow in a FlowPublisher whose context is CoroutineDispatchers.getDispatcher() plus the caller's
 * context, and publisher-to-flow wraps the publisher in PublisherAsFlow. Mappers found through
 * ServiceLoader during class initialization are collected into flowAdapters, and applyAdapters
 * passes a publisher through each mapper in turn.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceLoader;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmOverloads;
import kotlin.sequences.SequencesKt__SequencesKt;
import kotlin.sequences.SequencesKt___SequencesKt;

import kotlinx.coroutines.reactive.PublisherAsFlow;

import org.reactivestreams.Publisher;

public final class ReactiveFlowUtils {

    @NonNull2
    public static final PublisherContextMapper[] flowAdapters;

    @NonNull2
    @JvmOverloads
    public static final <T> Publisher<T> toPublisher( @NonNull2 BufferedFlow<? extends T> bufferedFlow){
        // Passes mask 1, so EmptyCoroutineContext replaces the null context and the publisher gets
        // the dispatcher's context alone.
        return toPublisherDefaults(bufferedFlow, null,1 , null);
    }

    @NonNull2
    @JvmOverloads
    public static final <T> Publisher<T> toPublisherWithContext(@NonNull2 BufferedFlow<? extends T> bufferedFlow, @NonNull2 CoroutineContext context) {
        return new FlowPublisher<>(bufferedFlow, CoroutineDispatchers.getDispatcher().plus(context));
    }
    @NonNull2
    public static final <T> Publisher<T> applyAdapters(@NonNull2 Publisher<T> publisher, @NonNull2 CoroutineContext context) {
        PublisherContextMapper[] adapters = flowAdapters;
        // Mappers apply in ServiceLoader order, each receiving the previous one's output; with no
        // providers, the publisher comes back unchanged.
        for (PublisherContextMapper publisherContextMapper : adapters) {
            publisher = publisherContextMapper.withContext(publisher, context);
        }
        return publisher;
    }

    @NonNull2
    public static final <T> BufferedFlow<T> toFlow(@NonNull2 Publisher<T> publisher) {
        return new PublisherAsFlow<>(publisher, null, 0, null, 14, null);
    }

    // Bit 0 of mask selects the empty coroutine context in place of the given one.
    public static Publisher toPublisherDefaults(BufferedFlow bufferedFlow, CoroutineContext context, int mask, Object marker) {
        return toPublisherWithContext(bufferedFlow, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context);
    }
    static {
        // Runs once, during static initialization, using the mapper interface's class loader; when
        // no providers are found, flowAdapters is a zero-length array.
        Iterator<PublisherContextMapper> publisherContextMapperIterator = ServiceLoader.load(PublisherContextMapper.class, PublisherContextMapper.class.getClassLoader()).iterator();
        flowAdapters = (PublisherContextMapper[]) ((Collection) SequencesKt___SequencesKt.X0x(
                        SequencesKt__SequencesKt.asSequence(publisherContextMapperIterator)
                )).toArray(new PublisherContextMapper[0]);
    }
}
