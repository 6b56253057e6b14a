/*
 * Cancellation handler that forwards the cause, possibly null, to the wrapped EntryMapper; invoke
 * and onCancellation both end in that same call.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 取消处理器，在取消时调用所持有的回调
 */
public final class InvokeOnCancel extends CancelHandler {
    @NotNull
    public final EntryMapper<Throwable, Unit> handler;

    public InvokeOnCancel(@NotNull EntryMapper<? super Throwable, Unit> handler) {
        this.handler = (EntryMapper<Throwable, Unit>) handler;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument throws ClassCastException.
        onCancellation((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(@Nullable Throwable cause) {
        handler.invoke(cause);
    }

}
