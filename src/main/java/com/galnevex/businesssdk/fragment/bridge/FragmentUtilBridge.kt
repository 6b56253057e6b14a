/*
 * Exposes utility operations to a fragment bridge. Each data or UI operation reports its outcome
 * through a FragmentCallback. The three third-party getters read ThirdPartyParamsManager
 * synchronously on the caller's thread. Device info, clipboard and toast work runs in the
 * coroutine scope from HaobaiBridgeManager, so those callbacks fire later, from that scope.
 * initialize and release only log, and the class holds nothing beyond the context and manager
 * passed in.
 */
package com.galnevex.businesssdk.fragment.bridge

import android.content.Context
import android.widget.Toast

import com.galnevex.businesssdk.ErrorLogger
import com.galnevex.businesssdk.ErrorWrapper
import com.galnevex.businesssdk.LogMessageBuilder
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager
import com.galnevex.businesssdk.service.ThirdPartyParamsManager
import com.galnevex.businesssdk.utils.DeviceUtils
import com.galnevex.businesssdk.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentUtilBridge(
    private val context: Context,
    private val bridgeManager: HaobaiBridgeManager
) {

    companion object {
        private const val TAG = "FragmentUtilBridge"
    }
    
    fun initialize() {
        Logger.d("FragmentUtilBridge", "FragmentUtilBridge初始化完成")
    }

    fun getThirdPartyCtei(callback: FragmentCallback<String?>) {
        try {
            val ctei = ThirdPartyParamsManager.thirdPartyCtei
            // Masks the value for the log, so "abcdef123" is logged as "***f123". A null ctei logs
            // as "null" and is still passed to onSuccess as null.
            Logger.d("FragmentUtilBridge", "获取三方ctei参数: ${ctei?.takeLast(4)?.let { "***$it" }}")
            callback.onSuccess(ctei)
        } catch (e: Exception) {
            callback.onError(
                ErrorWrapper.wrap(e, ErrorLogger.logAndBuild(TAG, "获取三方ctei参数失败", e, "获取三方ctei参数失败: "))
            )
        }
    }

    fun getThirdPartyParams(callback: FragmentCallback<Map<String, String?>>) {
        try {
            val params = ThirdPartyParamsManager.getAllThirdPartyParams()
            // 日志中只显示参数值的后4位
            val maskedParams = params.mapValues { it.value?.takeLast(4)?.let { "***$it" } }
            Logger.d("FragmentUtilBridge", "获取三方参数: $maskedParams")
            callback.onSuccess(params)
        } catch (e: Exception) {
            callback.onError(
                ErrorWrapper.wrap(e, ErrorLogger.logAndBuild(TAG, "获取三方参数失败", e, "获取三方参数失败: "))
            )
        }
    }
    
    fun getDeviceInfo(callback: FragmentCallback<Map<String, Any>>) {
        bridgeManager.getCoroutineScope().launch {
            try {
                // Unconfined runs getDeviceInfo on whichever thread the coroutine is already on,
                // without switching threads.
                val deviceInfo = withContext(Dispatchers.Unconfined) {
                    DeviceUtils.getDeviceInfo()
                }
                
                callback.onSuccess(deviceInfo)
            } catch (e: Exception) {
                Logger.e("FragmentUtilBridge", "获取设备信息失败", e)
                callback.onError(ErrorWrapper.wrap(e, LogMessageBuilder.build("获取设备信息失败: ")))
            }
        }
    }
    
    /**
     * The callback is optional. When it is omitted, failures are only logged.
     */
    fun copyToClipboard(text: String, callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.getCoroutineScope().launch {
            try {
                // The clipboard write runs on the main thread. If it throws, the exception reaches
                // the catch below, so neither the onCopiedToClipboard event nor onSuccess fires.
                // On success, the event carries the full copied text.
                withContext(Dispatchers.Main) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                    val clip = android.content.ClipData.newPlainText("text", text)
                    clipboard.setPrimaryClip(clip)
                }
                
                // 触发通知
                bridgeManager.notifyEvent("onCopiedToClipboard", text)
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e("FragmentUtilBridge", "复制到剪贴板失败", e)
                callback?.onError(ErrorWrapper.wrap(e, LogMessageBuilder.build("复制到剪贴板失败: ")))
            }
        }
    }

    fun getThirdPartyUserId(callback: FragmentCallback<String?>) {
        try {
            val userId = ThirdPartyParamsManager.thirdPartyUserId
            Logger.d("FragmentUtilBridge", "获取三方用户ID: ${userId?.takeLast(4)?.let { "***$it" }}")
            callback.onSuccess(userId)
        } catch (e: Exception) {
            callback.onError(
                ErrorWrapper.wrap(e, ErrorLogger.logAndBuild(TAG, "获取三方用户ID失败", e, "获取三方用户ID失败: "))
            )
        }
    }
    
    /**
     * Also fire-and-forget. The toast is always shown with LENGTH_SHORT.
     */
    fun showToast(message: String, callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.getCoroutineScope().launch {
            try {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                // True here only means show() returned without throwing.
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e("FragmentUtilBridge", "显示Toast失败", e)
                callback?.onError(ErrorWrapper.wrap(e, LogMessageBuilder.build("显示Toast失败: ")))
            }
        }
    }
    
    fun release() {
        Logger.d("FragmentUtilBridge", "FragmentUtilBridge已释放")
    }
}
