/*
 * Wraps a suspending block as an RxJava Maybe. maybeOf checks the context and hands off to
 * createMaybe, which uses Maybe.create. Each subscription therefore calls launchEmitter. That call
 * builds a MaybeCoroutine tied to the subscriber's emitter and starts it.
 */
package com.android.mltcode.paycertificationapi;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.oI0IIXIo;

public final class CoroutineMaybe {


  /**
   * 返回“冷” Maybe，当它被订阅时，它才运行协程。
   */
  @NonNull2
  public static final <T> Maybe<T> maybeOf(@NonNull2 CoroutineContext context, @NonNull2 Function2<? super LaunchScope, ? super Continuation<? super T>, ?> block) {
    // A context holding an element under this key is rejected. Cancellation is instead done
    // through the emitter's Disposable.
    if (context.get(oI0IIXIo.XIxXXX0x0) != null) {
      throw new IllegalArgumentException("Maybe context cannot contain job in it." +
          "Its lifecycle should be managed via Disposable handle. Had " + context);
    }

    return createMaybe(EmptyCoroutineScope.INSTANCE, context, block);
  }

  public static final <T> void launchEmitter(LaunchScope scope, CoroutineContext context, final Function2<? super LaunchScope, ? super Continuation<? super T>, ?> block,MaybeEmitter<T> emitter ) {
    final CoroutineContext newContext = CoroutineContextKt.oxoX(scope, context);
      kotlinx.coroutines.oIX0oI coroutine = new MaybeCoroutine<T>(newContext, emitter);
     // The canceller is registered before the coroutine starts, so a dispose that happens after
     // launch reaches it.
     emitter.setCancellable(new JobCanceller(coroutine));
      coroutine.Oxx(CoroutineStart.DEFAULT, coroutine, block);
  }
  /**
   * 默认参数的桥接方法：mask 第 0 位置位时使用空上下文
   */
  public static Maybe maybeOfDefault(CoroutineContext context, Function2 block, int mask, Object unused) {
    // If mask is 1, the passed context is replaced with an empty one. If mask is 0 or 2, the
    // passed context is kept. The last argument is ignored.
    if ((mask & 1) != 0) {
      context = (CoroutineContext)(EmptyCoroutineContext.INSTANCE);
    }

    return maybeOf(context, block);
  }
  public static final <T> Maybe<T> createMaybe(LaunchScope scope, CoroutineContext context, final Function2<? super LaunchScope, ? super Continuation<? super T>, ?> block) {
     return Maybe.create(( emitter) -> {
        launchEmitter(scope, context, block, emitter);
     });
  }

}
