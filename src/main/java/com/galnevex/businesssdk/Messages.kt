/*
 * Small helpers for message text. The builder objects each start a fresh StringBuilder holding a
 * prefix. The wrapping, logging and reporting objects append an exception's message to such a
 * builder and then return, log or send the text. Many of the methods differ only in name and
 * behave the same.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.utils.Logger

/**
 * Builders of log and error messages: each starts a StringBuilder with a prefix, to which the
 * caller appends the details.
 */
object MessageBuilder {
    /**
     * Each call returns a new builder, so messages share no state. For example, create("P: ")
     * followed by wrap with an exception whose message is "timeout" gives "P: timeout".
     */
    @JvmStatic fun create(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun withPrefix(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun newBuilder(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun start(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun startBuilder(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun begin(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun build(prefix: String): StringBuilder = StringBuilder(prefix)
}

object LogMessageBuilder {
    @JvmStatic fun begin(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun create(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun of(prefix: String): StringBuilder = StringBuilder(prefix)
    @JvmStatic fun build(prefix: String): StringBuilder = StringBuilder(prefix)
}

/** The text of an exception appended to a started message. */
object ExceptionMessage {
    /**
     * append changes the passed builder, so wrapping twice with the same builder repeats text. A
     * null exception message is appended as "null", giving e.g. "P: null".
     */
    @JvmStatic fun wrap(e: Throwable, builder: StringBuilder): String = builder.append(e.message).toString()
    @JvmStatic fun appendTo(e: Throwable, builder: StringBuilder): String = builder.append(e.message).toString()
}

object ErrorWrapper {
    @JvmStatic fun wrap(e: Throwable, builder: StringBuilder): String = builder.append(e.message).toString()
    @JvmStatic fun withMessage(e: Throwable, builder: StringBuilder): String = builder.append(e.message).toString()
}

object StringResolver {
    /**
     * Returns the text as given; nothing is looked up.
     */
    @JvmStatic fun resolve(text: String): String = text
}

object ErrorMessages {
    /**
     * Kotlin string concatenation also turns a null message into "null".
     */
    @JvmStatic fun fromException(t: Throwable, prefix: String): String = prefix + t.message
}

/** Logs an exception under a started message. */
object ErrorLogger {
    @JvmStatic fun log(e: Throwable, builder: StringBuilder, tag: String) {
        // The exception is passed along with the built text.
        Logger.e(tag, builder.append(e.message).toString(), e)
    }

    @JvmStatic fun logError(e: Throwable, builder: StringBuilder, tag: String) = log(e, builder, tag)

    /** Logs [message] with the exception and returns a builder started with [prefix]. */
    @JvmStatic fun logAndBuild(tag: String, message: String, e: Throwable, prefix: String): StringBuilder {
        // The returned builder is separate from the logged message, so later appends do not change
        // what was logged.
        Logger.e(tag, message, e)
        return StringBuilder(prefix)
    }
}

object ErrorReporter {
    @JvmStatic fun report(e: Throwable, builder: StringBuilder, tag: String) = ErrorLogger.log(e, builder, tag)

    @JvmStatic fun logError(e: Throwable, builder: StringBuilder, tag: String) = ErrorLogger.log(e, builder, tag)

    /** Answers the page's callback with [code] and the message. */
    @JvmStatic fun report(
        e: Throwable,
        builder: StringBuilder,
        callback: com.galnevex.businesssdk.webview.bridge.JSBridgeCallback,
        code: Int
    ) {
        // The code goes to the page unchanged, alongside the built message.
        callback.onError(code, builder.append(e.message).toString())
    }
}

/** Error messages the bridges answer with. */
object ErrorMessage {
    @JvmStatic fun format(e: Throwable, builder: StringBuilder): String = builder.append(e.message).toString()
    @JvmStatic fun withCause(e: Throwable, builder: StringBuilder): String = builder.append(e.message).toString()

    object LoginErrors {
        const val TICKET_AUTH_FAILED = "票据认证失败"
        const val ACCESS_TOKEN_MISSING = "未登录或accessToken不存在"
        const val GET_ACCESS_TOKEN_FAILED = "获取accessToken失败"
        const val GET_USER_INFO_FAILED = "获取用户信息失败"
        const val EXTERNAL_LOGIN_SUCCESS = "外部登录成功"
        const val USER_CANCELLED = "用户取消登录"
    }

    object JSBridgeErrors {
        const val UNKNOWN_ERROR = "未知错误"
    }

    object AuthErrors {
        const val AUTH_ENTITY_UPDATE_FAILED = "更新认证信息失败"
    }
}
