package com.android.mltcode.paycertificationapi

import kotlin.jvm.JvmField

/**
 * 带取消回调的完成结果
 */
internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit,
)
