/*
 * Declares a byte-array producer exposing a running-state holder, a data listener and stop.
 */
package com.android.mltcode.paycertificationapi;

public interface ByteStreamSource {
    @NotNull
    ValueHolder<Boolean> getRunningState();

    void setDataListener(@NotNull Consumer2<? super byte[], Unit> consumer2);

    void stop();
}
