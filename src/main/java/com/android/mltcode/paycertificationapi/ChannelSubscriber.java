/*
 * Adapts RxJava Observer and MaybeObserver callbacks onto a kotlinx BufferedChannel: items go to
 * x0xO0oo, and completion or error goes to X00IoxXI, with null meaning completion. The Disposable
 * from onSubscribe is held in a volatile field through a field updater so oOo can take and dispose
 * it atomically.
 */
package com.android.mltcode.paycertificationapi;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.Volatile;

import kotlinx.coroutines.channels.BufferedChannel;

public final class ChannelSubscriber<T> extends BufferedChannel<T> implements Observer<T>, MaybeObserver<T> {
    /**
     * The string must name the volatile field below; newUpdater throws at class initialization if
     * that field is missing or not volatile.
     */
    @NonNull2
    public static final AtomicReferenceFieldUpdater SUBSCRIPTION_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(
                    ChannelSubscriber.class,
                    Object.class,
                    "_subscription");

    @Volatile
    @Nullable3
    private volatile Object _subscription = null;

    public ChannelSubscriber() {
        super(Integer.MAX_VALUE, null, 2, null);
    }

    @Override
    public void oOo() {
        Disposable subscription =
                (Disposable) SUBSCRIPTION_UPDATER.getAndSet(this, null);
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void onComplete() {
        X00IoxXI(null);
    }

    @Override
    public void onError(@NonNull2 Throwable e) {
        X00IoxXI(e);
    }

    @Override
    public void onNext(@NonNull2 T item) {
        x0xO0oo(item);
    }

    @Override
    public void onSubscribe(@NonNull2 Disposable disposable) {
        SUBSCRIPTION_UPDATER.set(this, disposable);
    }

    @Override
    public void onSuccess(@NonNull2 T item) {
        // A Maybe delivers at most one value, so the item is sent and then the completion call
        // follows with null.
        x0xO0oo(item);
        X00IoxXI(null);
    }
}
