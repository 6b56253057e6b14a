package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.I0Io;
import kotlinx.coroutines.channels.Oxx0IOOO;

/**
 * Forwards {@link #dispatchResume} to the held continuation.
 *
 * @param <E> element type of the channel result
 */
public final class ChannelResumeBridge<E> implements ChannelSelectClause {

    /**
     * The cast only changes the generic type. The same continuation object is stored.
     */
    public ChannelResumeBridge(@NotNull I0Io<? super Oxx0IOOO<? extends E>> cont) {
        this.continuation = (I0Io<Oxx0IOOO<? extends E>>) (I0Io) cont;
    }

    @ExposedField
    @NotNull
    public final I0Io<Oxx0IOOO<? extends E>> continuation;

    /**
     * Passes the token and the int through unchanged and keeps no state.
     */
    @Override
    public void dispatchResume(@NotNull ResumeToken<?> resumeToken, int i) {
        this.continuation.oxoX(resumeToken, i);
    }
}
