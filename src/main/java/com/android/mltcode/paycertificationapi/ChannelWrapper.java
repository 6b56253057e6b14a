/*
 * Adapts a channel-typed I0Io to SelectClause. resumeSelect passes the select instance and clause
 * index straight to the wrapped object's II0XooXoX.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.I0Io;
import kotlinx.coroutines.channels.Oxx0IOOO;

public final class ChannelWrapper<E> implements SelectClause {
    @NonNull2
    @JvmField
    public final I0Io<Oxx0IOOO<? extends E>> channel;

    public ChannelWrapper(@NonNull2 I0Io<? super Oxx0IOOO<? extends E>> channel) {
        // The unchecked cast through the raw type narrows the ? super bound so the field can hold
        // the argument.
        this.channel = (I0Io<Oxx0IOOO<? extends E>>) (I0Io) channel;
    }

    @Override
    public void resumeSelect(@NonNull2 SelectInstance<?> selectInstance, int index) {
        channel.II0XooXoX(selectInstance, index);
    }
}
