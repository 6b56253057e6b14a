/*
 * Runs a coroutine block on the calling thread and blocks that thread until the block finishes,
 * returning its result. An event loop is picked from the context's interceptor or the thread's
 * holder, then given to a BlockingCoroutine that is started and joined.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;

public final class BlockingRunner {
  
  public static final <T> T runBlocking(@NonNull2 CoroutineContext context, @NonNull2 Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
    Thread currentThread = Thread.currentThread();
    ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
    EventLoop eventLoop;
    CoroutineContext newContext;
    // With no interceptor, the thread's event loop is added to the context, so the block's
    // resumptions queue on it and joinBlocking runs them on this thread.
    if (interceptor == null) {
      eventLoop = EventLoopHolder.INSTANCE.getEventLoop();
      newContext = CoroutineContextKt.newCoroutineContext(EmptyCoroutineScope.INSTANCE, context.plus(eventLoop));
    } else {
      eventLoop = null;
      EventLoop interceptorLoop;
      if (interceptor instanceof EventLoop) {
        interceptorLoop = (EventLoop) interceptor;
      } else {
        interceptorLoop = null;
      }
      if (interceptorLoop != null) {
        // A supplied EventLoop is used only if it asks to be processed from the context; otherwise
        // the thread's current loop, possibly null, is used and the context is kept.
        if (interceptorLoop.shouldBeProcessedFromContext()) {
          eventLoop = interceptorLoop;
        }
        if (eventLoop == null) {
          eventLoop = EventLoopHolder.INSTANCE.currentOrNull();
        }
      } else {
        eventLoop = EventLoopHolder.INSTANCE.currentOrNull();
      }
      newContext = CoroutineContextKt.newCoroutineContext(EmptyCoroutineScope.INSTANCE, context);
    }
    BlockingCoroutine coroutine = new BlockingCoroutine<T>(newContext, currentThread, eventLoop);
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    return (T) coroutine.joinBlocking();
  }
  
  // Default-argument bridge: bit 0 of mask selects the empty context
  public static Object runBlocking(CoroutineContext context, Function2 function, int mask, Object unused) throws InterruptedException {
    // Mask 3 gives 3 & 1 = 1 and the empty context; mask 2 gives 0 and keeps the passed context.
    return CoroutineBuildersKt.runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, function);
  }
}
