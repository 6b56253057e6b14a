/*
 * Declares a byte writer run in coroutines: start receives the CoroutineScope and close ends it.
 * writeBytes takes a Continuation and returns Object, the Java form of a Kotlin suspend function.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public interface AsyncByteWriter {
    /**
     * 写入 bytes
     *
     * @param bytes        bytes
     * @param continuation 协程续体
     */
    @Nullable
    Object writeBytes(@NonNull byte[] bytes, @NonNull Continuation<? super Unit> continuation);

    /**
     * start
     */
    void start(@NonNull CoroutineScope coroutineScope);

    /**
     * 关闭
     */
    void close();
}
