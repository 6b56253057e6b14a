package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * writeBytes suspends in Kotlin. From Java it returns Object, which may be the suspension marker.
 */
public interface AsyncByteWriter {
    /**
     * 写入 bytes
     *
     * @param bytes        bytes
     * @param continuation 协程续体
     */
    @lr1
    Object writeBytes(@rp1 byte[] bytes, @rp1 Continuation<? super Unit> continuation);

    /**
     * attach
     */
    void attach(@rp1 IoIXxx coroutineScope);

    /**
     * 关闭
     */
    void close();
}
