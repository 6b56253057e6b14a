/*
 * Holds a player operation's outcome as a numeric code and a message; the companion factories
 * build successes with code 0 and errors with a caller-chosen code.
 */
package com.galnevex.businesssdk.service

/**
 * 播放器操作结果类
 */
data class AudioOperationResult(
    val code: Int,
    val message: String
) {
    companion object {
        fun success(message: String = "操作成功") = AudioOperationResult(0, message)
        fun error(code: Int, message: String) = AudioOperationResult(code, message)
        fun nextSuccess() = success("播放下一首成功")
        fun prevSuccess() = success("播放上一首成功")
        /**
         * The message is the given operation text followed by a fixed suffix.
         */
        fun pageLoadSuccess(operation: String) = success("${operation}翻页成功")
    }
}
