/*
 * Exposes a JavaScript-callable object named NativeBridge on the web view and routes each call to
 * a registered module by its module and method name. Each call goes through a permission check,
 * JSON parsing of its parameters, a module lookup and a method-support check. Any failed step
 * returns a JSON error string with its own code, from 1001 to 1005, straight to the page. A
 * dispatched call returns an async marker at once, and the module answers later through a callback
 * that posts a script back onto the web view. Registered modules and pending callbacks sit in
 * concurrent maps, because both JavaScript calls and the public register, unregister and release
 * methods use them.
 */
package com.galnevex.businesssdk.webview.bridge

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.BusinessWebView
import com.galnevex.businesssdk.webview.IWebView
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class NativeJSBridge(private val webView: IWebView) {
    
    // 模块注册表
    private val moduleRegistry = ConcurrentHashMap<String, JSBridgeModule>()
    
    // 回调管理器
    private val callbackManager = ConcurrentHashMap<String, JSBridgeCallback>()
    
    // 权限验证器
    private val permissionChecker = JSBridgePermissionChecker()
    
    /**
     * The interface reads moduleRegistry on every call, so modules registered after construction
     * become callable without adding the interface again.
     */
    init {
        // 注册JavaScript接口
        webView.addJavascriptInterface(NativeJavaScriptInterface(), "NativeBridge")
        Logger.d("NativeJSBridge", "NativeJSBridge initialized with bridge name: NativeBridge")
    }
    
    /**
     * JavaScript接口内部类
     */
    inner class NativeJavaScriptInterface {
        
        @JavascriptInterface
        @com.uc.webview.export.JavascriptInterface
        fun invoke(moduleName: String, methodName: String, paramsJson: String): String {
            // The JSON string returned here goes back to the page at once; a module's actual
            // result arrives later through sendCallback.
            return handleCall(moduleName, methodName, paramsJson)
        }
        
        @JavascriptInterface
        @com.uc.webview.export.JavascriptInterface
        fun getBridgeInfo(): String {
            // 手动构建JSON字符串
            val moduleInfoJson = moduleRegistry.mapValues { (_, module) ->
                JSONObject().apply {
                    put("version", module.version)
                    put("description", module.description)
                    put("methods", module.getSupportedMethods())
                }
            }
            
            // With one module "a" that has two methods, this yields
            // {"success":true,"data":{"bridgeVersion":"2.0","modules":{"a":{"version":...,"description":...,"methods":[...]}},"totalModules":1}}.
            return """{"success":true,"data":{"bridgeVersion":"2.0","modules":${JSONObject(moduleInfoJson)},"totalModules":${moduleRegistry.size}}}"""
        }
    }
    
    /**
     * 处理JavaScript调用
     */
    private fun handleCall(moduleName: String, methodName: String, paramsJson: String): String {
        return try {
            Logger.d("NativeJSBridge", "Native call: $moduleName.$methodName($paramsJson)")
            
            // 权限检查
            if (!permissionChecker.checkPermission(moduleName, methodName)) {
                return createErrorResponse("权限不足", 1004)
            }
            
            // 解析参数
            val params = try {
                JSONObject(paramsJson)
            } catch (e: Exception) {
                Logger.e("NativeJSBridge", "Invalid JSON params: $paramsJson", e)
                return createErrorResponse("参数格式错误", 1003)
            }
            
            // 获取模块
            val module = moduleRegistry[moduleName]
                ?: return createErrorResponse("模块不存在: $moduleName", 1001)
            
            // 检查方法支持
            if (!module.getSupportedMethods().contains(methodName)) {
                return createErrorResponse("方法不存在: $methodName，支持的方法: ${module.getSupportedMethods()}", 1002)
            }
            
            // 调用模块方法
            module.handleCall(methodName, params, createCallback(params))
            
            // 返回即可
            return """{"success":true,"async":true}"""
            
        } catch (e: Exception) {
            Logger.e("NativeJSBridge", "Call failed: $moduleName.$methodName", e)
            val errorMsg = "调用失败: ${e.message}"
            createErrorResponse(errorMsg, 1005)
        }
    }
    
    /**
     * 创建回调
     */
    private fun createCallback(params: JSONObject): JSBridgeCallback? {
        val callbackId = params.optString("callbackId", "")
        val callbackName = params.optString("callback", "")
        
        // Without a callbackId no callback is built and nothing is stored in callbackManager.
        if (callbackId.isEmpty()) {
            return null
        }
        
        return DefaultJSBridgeCallback(
            callbackId = callbackId,
            callbackName = callbackName.takeIf { it.isNotEmpty() },
            onSuccess = { data ->
                sendCallback(callbackId, callbackName, data, true)
            },
            onError = { code, message ->
                sendCallback(callbackId, callbackName, mapOf("code" to code, "message" to message), false)
            }
        ).also {
            // The entry stays until the script's evaluation completes in sendCallback, which
            // removes it; release clears any entries still left.
            callbackManager[callbackId] = it
        }
    }
    
    /**
     * 发送回调到JavaScript
     */
    private fun sendCallback(callbackId: String, callbackName: String?, data: Any?, success: Boolean) {
        // post queues the script on the web view, so callbacks that modules fire from other
        // threads are evaluated there.
        webView.post {
            try {
                val script = when {
                    // A named callback gets the data directly on success; on error it is wrapped,
                    // so onError(500, "x") runs
                    // window.cb({"success":false,"error":{"code":500,"message":"x"}}).
                    callbackName?.isNotEmpty() == true -> {
                        if (success) {
                            "javascript:if(window.$callbackName) window.$callbackName(${encodeForJs(data)});"
                        } else {
                            val errorData = mapOf("success" to false, "error" to data)
                            "javascript:if(window.$callbackName) window.$callbackName(${encodeForJs(errorData)});"
                        }
                    }
                    else -> {
                        "javascript:if(window.NativeBridge && window.NativeBridge._handleCallback) window.NativeBridge._handleCallback('$callbackId', '${if (success) "success" else "error"}', ${encodeForJs(data)});"
                    }
                }
                
                webView.evaluateJavascript(script) {
                    Logger.d("NativeJSBridge", "Callback sent: $callbackId")
                    // Removal happens only in the completion callback, so if building or
                    // evaluating the script throws, the entry stays in callbackManager.
                    callbackManager.remove(callbackId)
                }
            } catch (e: Exception) {
                Logger.e("NativeJSBridge", "Failed to send callback: $callbackId", e)
            }
        }
    }
    
    /**
     * 注册模块
     */
    fun registerModule(module: JSBridgeModule) {
        val moduleName = module.getModuleName()
        // Registering an existing name replaces the earlier entry, and initialize runs after the
        // module is already stored.
        moduleRegistry[moduleName] = module
        module.initialize()
        Logger.d("NativeJSBridge", "Module registered: $moduleName, supported methods: ${module.getSupportedMethods()}")
    }
    
    /**
     * 注销模块
     */
    fun unregisterModule(moduleName: String) {
        // An unknown name does nothing; for a known name, release runs before the module leaves
        // the map.
        moduleRegistry[moduleName]?.let { module ->
            module.release()
            moduleRegistry.remove(moduleName)
            Logger.d("NativeJSBridge", "Module unregistered: $moduleName")
        }
    }
    
    /**
     * 获取已注册的模块列表
     */
    fun getRegisteredModules(): List<String> {
        return moduleRegistry.keys.toList()
    }
    
    /**
     * 获取指定模块实例
     */
    fun getModule(moduleName: String): JSBridgeModule? {
        return moduleRegistry[moduleName]
    }
    
    /**
     * 创建错误响应
     */
    private fun createErrorResponse(message: String, code: Int): String {
        // Builds the error JSON by string template, so ("x", 1001) gives
        // {"success":false,"message":"x","code":1001}.
        return """{"success":false,"message":"$message","code":$code}"""
    }
    
    /**
     * 编码数据用于JavaScript
     */
    private fun encodeForJs(data: Any?): String {
        // Strings only get their backslashes and double quotes escaped, so he said "hi" becomes
        // "he said \"hi\"". Numbers and booleans are emitted as literals, and other values try
        // Gson, then JSONObject.wrap, then their quoted toString.
        return when (data) {
            null -> "null"
            is String -> "\"${data.replace("\\", "\\\\").replace("\"", "\\\"")}\""
            is Number, is Boolean -> data.toString()
            else -> try {
                Gson().toJson(data)
            } catch (e: Exception) {
                Logger.e("NativeJSBridge", "Gson序列化失败，尝试JSONObject.wrap", e)
                try {
                    JSONObject.wrap(data)?.toString() ?: "null"
                } catch (e2: Exception) {
                    Logger.e("NativeJSBridge", "所有序列化方法失败", e2)
                    "\"$data\""
                }
            }
        }
    }
    
    /**
     * 释放资源
     */
    fun release() {
        moduleRegistry.values.forEach { it.release() }
        moduleRegistry.clear()
        callbackManager.clear()
        (webView as? BusinessWebView)?.webView?.removeJavascriptInterface("NativeBridge")
        Logger.d("NativeJSBridge", "NativeJSBridge released")
    }

    companion object
}
