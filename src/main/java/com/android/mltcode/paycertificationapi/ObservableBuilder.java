/*
 * Builds RxJava Observables whose items come from a coroutine block. buildObservable rejects a
 * context holding the oI0IIXIo.XIxXXX0x0 element, then createObservable wraps launchInEmitter in
 * Observable.create. On each subscription, launchInEmitter merges the scope context with the given
 * one and binds an RxObservableCoroutine to the emitter. It registers a JobCanceller for that
 * coroutine and only then starts the block.
 */
package com.android.mltcode.paycertificationapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.BuilderInference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.xoIox;
import kotlinx.coroutines.oI0IIXIo;
import kotlinx.coroutines.rx3.RxObservableCoroutine;

public final class ObservableBuilder {
    public final static int BUFFERED_MODE = -2;
    public final static int CONFLATED_MODE = -1;
    public final static int RENDEZVOUS_MODE = 0;

    // Falls back to an empty context when bit 0 of the mask is set
    public static Observable buildObservableWithDefaults(CoroutineContext context, Function2 block, int mode, Object value) {
        // For example, mode 3 has bit 0 set and uses EmptyCoroutineContext, while mode 2 keeps the
        // given context.
        return buildObservable((mode & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
    }

    @NonNull2
    public static final <T> Observable<T> buildObservable(@NonNull2 CoroutineContext context, @NonNull2 @BuilderInference Function2<? super xoIox<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The coroutine's lifetime is tied to the subscription's Disposable, so a context that
        // already holds this element is rejected with IllegalArgumentException.
        if (context.get(oI0IIXIo.XIxXXX0x0) != null) {
            throw new IllegalArgumentException(("Observable context cannot contain job in it." + "Its lifecycle should be managed via Disposable handle. Had " + context).toString());
        }
        return createObservable(EmptyCoroutineScope.INSTANCE, context, block);
    }

    public static final <T> void launchInEmitter(IoIXxx $this$launchInEmitter, CoroutineContext context, Function2<? super xoIox<? super T>, ? super Continuation<? super Unit>, ? extends Object> block, ObservableEmitter<T> emitter) {
        CoroutineContext context1 = CoroutineContextKt.oxoX($this$launchInEmitter, context);
        kotlinx.coroutines.oIX0oI coroutine = new RxObservableCoroutine<T>(context1, emitter);
        // RxJava calls the cancellable when the subscription is disposed. Registering it before
        // the start means a disposal at any point after this line reaches the coroutine.
        emitter.setCancellable(new JobCanceller(coroutine));
        coroutine.Oxx(CoroutineStart.DEFAULT, coroutine, block);
    }

    public static final <T> Observable<T> createObservable(IoIXxx $this$createObservable, CoroutineContext context, Function2<? super xoIox<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // Observable.create runs this lambda once per subscriber, so each subscription launches
        // its own coroutine.
        return Observable.create(emitter -> launchInEmitter($this$createObservable, context, block, emitter));
    }
}
