/*
 * Builds JavaScript and runs it in an IWebView from Kotlin. notifyEvent turns its arguments into a
 * JavaScript argument list, wraps a call to the named handler in a self-invoking function, and
 * hands it to post so it runs later. safeEvaluateJavascript posts a ready-made script as it is.
 * Both catch errors at two stages, while building or posting and inside the posted block, and pass
 * them to ErrorHandler with the caller's module.
 */
package com.galnevex.businesssdk.webview.bridge

import com.google.gson.Gson
import com.galnevex.businesssdk.ErrorReporter
import com.galnevex.businesssdk.ErrorWrapper
import com.galnevex.businesssdk.LogMessageBuilder
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.IWebView

fun IWebView.notifyEvent(eventName: String, module: String, vararg params: Any?) {
    try {
        val gson = Gson()
        // Each param becomes a JavaScript literal. For example, params ("a'b", 3, null) give
        // 'a\'b', 3, null, and any other object becomes its Gson JSON text.
        val paramString = params.joinToString(", ") { param ->
            when (param) {
                null -> "null"
                // 转义后放入单引号，避免参数内容破坏或注入脚本
                is String -> "'${param.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")}'"
                is Number, is Boolean -> param.toString()
                else -> gson.toJson(param) // 对于复杂类型或对象，转换为JSON字符串
            }
        }

        // The handler is looked up first as a global window function and then under
        // window.BusinessSDK. If neither is a function, only a console warning is written.
        val script = """
            (function() {
                if (typeof window.$eventName === 'function') {
                    window.$eventName($paramString);
                } else if (window.BusinessSDK && typeof window.BusinessSDK.$eventName === 'function') {
                    window.BusinessSDK.$eventName($paramString);
                } else {
                    console.warn('Event handler not found: $eventName');
                }
            })();
        """.trimIndent()

        post {
            try {
                evaluateJavascript(script, null)
                Logger.d("IWebView", "通知事件: $eventName, 参数数量: ${params.size}, 模块: $module")
            } catch (e: IllegalStateException) {
                // Only a destroyed-WebView error is logged and dropped. Any other
                // IllegalStateException is rethrown from the posted block, where the outer catch
                // no longer applies, because that catch covers only building the script and the
                // post call.
                if (e.message?.contains("destroyed WebView") == true) {
                     Logger.w("IWebView", "WebView已销毁，跳过事件通知: $eventName")
                } else {
                    throw e
                }
            } catch (e: Exception){
                Logger.e("IWebView", "执行JavaScript失败: $eventName", e)
                ErrorHandler.handleError(
                    ErrorCode.INTERNAL_ERROR,
                    ErrorWrapper.withMessage(e, LogMessageBuilder.create("执行JavaScript脚本失败: ")),
                    module,
                    e
                )
            }
        }
    } catch (e: Exception) {
        // Reached only for failures before or during posting, such as Gson serialization. Failures
        // inside the posted block are handled there.
        Logger.e("IWebView", "通知事件失败: $eventName", e)
        ErrorHandler.handleError(
            ErrorCode.INTERNAL_ERROR,
            ErrorWrapper.withMessage(e, LogMessageBuilder.create("通知H5事件失败: ")),
            module,
            e
        )
    }
}

/**
 * Unlike notifyEvent, each error here is also sent to ErrorReporter under the JSBridge tag before
 * it goes to ErrorHandler.
 */
fun IWebView.safeEvaluateJavascript(script: String, module: String) {
    try {
        post {
            try {
                evaluateJavascript(script, null)
            } catch (e: Exception) {
                ErrorReporter.report(e, LogMessageBuilder.create("执行JavaScript错误: "), "JSBridge")
                ErrorHandler.handleError(
                    ErrorCode.INTERNAL_ERROR,
                    ErrorWrapper.withMessage(e, LogMessageBuilder.create("执行JavaScript脚本错误: ")),
                    module,
                    e
                )
            }
        }
    } catch (e: Exception) {
        ErrorReporter.report(e, LogMessageBuilder.create("执行JavaScript错误: "), "JSBridge")
        ErrorHandler.handleError(
            ErrorCode.INTERNAL_ERROR,
            ErrorWrapper.withMessage(e, LogMessageBuilder.create("执行JavaScript脚本错误: ")),
            module,
            e
        )
    }
}
