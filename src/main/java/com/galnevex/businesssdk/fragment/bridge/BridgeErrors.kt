/*
 * Logs a caught error and returns a StringBuilder holding only the given prefix, for the caller to
 * extend into a bridge reply. BridgeErrorLogger.logError and ErrorLogFormatter.format pass their
 * arguments unchanged to BridgeErrorHandler.buildMessage, so all three entry points behave the
 * same.
 */
package com.galnevex.businesssdk.fragment.bridge

import com.galnevex.businesssdk.utils.Logger

object BridgeErrorHandler {
    /** The codes bridges answer with. */
    object ErrorCode {
        /**
         * Each code is a compile-time copy of the webview bridge's constant, so both bridges
         * answer with the same numbers.
         */
        const val INTERNAL_ERROR = com.galnevex.businesssdk.webview.bridge.ErrorCode.INTERNAL_ERROR
        const val LOGIN_REQUIRED = com.galnevex.businesssdk.webview.bridge.ErrorCode.LOGIN_REQUIRED
        const val LOGIN_FAILED = com.galnevex.businesssdk.webview.bridge.ErrorCode.LOGIN_FAILED
        const val LOGIN_CANCELLED = com.galnevex.businesssdk.webview.bridge.ErrorCode.LOGIN_CANCELLED
    }

    /** Logs [message] with the exception and returns a builder started with [prefix]. */
    @JvmStatic
    fun buildMessage(tag: String, message: String, e: Throwable, prefix: String): StringBuilder {
        Logger.e(tag, message, e)
        return StringBuilder(prefix)
    }
}

object BridgeErrorLogger {
    @JvmStatic
    fun logError(tag: String, message: String, e: Throwable, prefix: String): StringBuilder =
        BridgeErrorHandler.buildMessage(tag, message, e, prefix)
}

object ErrorLogFormatter {
    @JvmStatic
    fun format(tag: String, message: String, e: Throwable, prefix: String): StringBuilder =
        BridgeErrorHandler.buildMessage(tag, message, e, prefix)
}
