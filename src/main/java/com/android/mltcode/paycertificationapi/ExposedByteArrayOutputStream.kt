/*
 * Gives callers the stream's internal array without a copy.
 */
package com.android.mltcode.paycertificationapi

import java.io.ByteArrayOutputStream

/**
 * 暴露父类 ByteArrayOutputStream 的保护字段 buf
 */
internal class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * The array can be longer than size(); only the first size() bytes hold written data.
     */
    val buffer: ByteArray
        get() = buf
}
