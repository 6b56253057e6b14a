/*
 * Bridges RxJava Observer and MaybeObserver callbacks into a coroutine BufferedChannel. Items from
 * onNext and onSuccess are handed to oO. onComplete and onSuccess then call X00IoxXI with null,
 * and onError calls it with the throwable. The Disposable from onSubscribe is held in a volatile
 * field behind an atomic updater, so oOo can take it and dispose of it.
 */
package com.android.mltcode.paycertificationapi;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.channels.BufferedChannel;

public final class ObserverChannel<T> extends BufferedChannel<T> implements Observer<T>, MaybeObserver<T> {
    @FieldOnlyAnnotation
    @Nullable2
    private volatile Object _subscription;
    @NotNull
    public static final AtomicReferenceFieldUpdater subscriptionUpdater = AtomicReferenceFieldUpdater.newUpdater(ObserverChannel.class, Object.class, "_subscription");

    public ObserverChannel() {
        // Passes Integer.MAX_VALUE as the channel capacity.
        super(Integer.MAX_VALUE, null, 2, null);
    }

    // Clears the stored subscription and disposes it, so it is disposed only once
    @Override
    public void oOo() {
        // If onSubscribe has not run yet, or the subscription was already taken, there is nothing
        // to dispose.
        Disposable disposable = (Disposable) subscriptionUpdater.getAndSet(this, null);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override // io.reactivex.rxjava3.core.MaybeObserver
    public void onSuccess(@NotNull T t) {
        // A Maybe delivers at most one value, so the item is passed on and X00IoxXI is called with
        // null right after.
        oO(t);
        X00IoxXI(null);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onSubscribe(@NotNull Disposable disposable) {
        // A later onSubscribe call replaces the stored Disposable.
        subscriptionUpdater.set(this, disposable);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onNext(@NotNull T t) {
        oO(t);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onError(@NotNull Throwable throwable) {
        X00IoxXI(throwable);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public void onComplete() {
        X00IoxXI(null);
    }
}
