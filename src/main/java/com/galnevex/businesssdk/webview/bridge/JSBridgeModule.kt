package com.galnevex.businesssdk.webview.bridge

import org.json.JSONObject

/**
 * A group of native methods that the page calls through NativeBridge.invoke(module, method, params).
 */
interface JSBridgeModule {
    val version: String get() = "1.0"
    val description: String get() = getModuleName()

    fun getModuleName(): String

    fun getSupportedMethods(): List<String>

    /** Answers through [callback]; without a callbackId in the params the page gets no answer. */
    fun handleCall(methodName: String, params: JSONObject, callback: JSBridgeCallback?)

    fun initialize() {}

    fun release() {}
}

/** The answer to one call from the page. */
interface JSBridgeCallback {
    fun onSuccess(data: Any?)

    fun onError(code: Int, message: String)
}

class DefaultJSBridgeCallback(
    val callbackId: String,
    val callbackName: String?,
    private val onSuccess: (Any?) -> Unit,
    private val onError: (Int, String) -> Unit
) : JSBridgeCallback {
    override fun onSuccess(data: Any?) = onSuccess.invoke(data)

    override fun onError(code: Int, message: String) = onError.invoke(code, message)
}

/** Which module methods the page may call: every registered module, except names that are not identifiers. */
class JSBridgePermissionChecker {
    private val namePattern = Regex("[A-Za-z_][A-Za-z0-9_]*")

    fun checkPermission(moduleName: String, methodName: String): Boolean =
        namePattern.matches(moduleName) && namePattern.matches(methodName)
}

/** Error codes of the bridge answers. */
object ErrorCode {
    const val INTERNAL_ERROR = 1000
    const val LOGIN_REQUIRED = 3001
    const val LOGIN_FAILED = 3002
    const val LOGIN_CANCELLED = 3007
}

object ErrorHandler {
    @JvmStatic
    @JvmOverloads
    fun handleError(code: Int, errorMessage: String, componentName: String, throwable: Throwable? = null) {
        com.galnevex.businesssdk.utils.Logger.e(componentName, "[$code] $errorMessage", throwable)
    }

    /** Player errors: what/extra from the player; the extras 9999 (nothing to play) and 10086 (preview over) keep their own code. */
    @JvmStatic
    fun mapPlayerErrorCode(what: Int, extra: Int): Int = when (extra) {
        9999, 10086 -> extra
        else -> 2000
    }
}

object BridgeErrorReporter {
    @JvmStatic
    fun reportError(e: Throwable, builder: StringBuilder, callback: JSBridgeCallback?, code: Int) {
        com.galnevex.businesssdk.utils.Logger.e("JSBridge", builder.toString(), e)
        callback?.onError(code, builder.append(e.message).toString())
    }
}
