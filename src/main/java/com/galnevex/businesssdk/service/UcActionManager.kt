/*
 * Fans out UC login, payment and player events to every UcActionListener in a process-wide
 * copy-on-write list. Player requests arrive either from a HaobaiBridgeManager through one shared
 * internal callback or from a direct public call, while login and payment events come only from
 * the public notify methods. Each dispatch visits listeners in insertion order and catches
 * exceptions per listener, so one failure does not stop the rest. Earlier events are not replayed
 * to listeners added later.
 */
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.fragment.FragmentEventCallback
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager
import com.galnevex.businesssdk.login.ExternalLoginError
import com.galnevex.businesssdk.utils.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * UC动作管理器
 * 统一管理所有与UC相关的动作通知
 * 
 * 功能：
 * - 管理UC动作监听器的注册和移除
 * - 通知UC相关动作到所有注册的监听器
 * - 处理登录成功、登录失败等UC流程事件
 * - 集成 HaobaiBridgeManager，通过事件机制接收 UC 播放器请求
 */
object UcActionManager {
    
    // UC动作监听器列表
    private val ucActionListeners = CopyOnWriteArrayList<UcActionListener>()
    
    // 内部事件回调实例
    private val internalEventCallback = object : FragmentEventCallback {
        // Only onUcPlayerRequested is handled and other names are ignored; if the first parameter
        // is not a PlayerRequestData, the event is dropped without a log.
        override fun onEvent(eventName: String, vararg params: Any) {
            when (eventName) {
                "onUcPlayerRequested" -> {
                    val playerData = params.getOrNull(0) as? PlayerRequestData
                    if (playerData != null) {
                        notifyUcPlayerRequested(playerData)
                    }
                }
            }
        }
    }
    
    /**
     * 注册 HaobaiBridgeManager
     *
     * 注册后，UcActionManager 会监听 HaobaiBridgeManager 的事件，
     * 并将事件转发给所有注册的 UcActionListener
     *
     * @param bridgeManager HaobaiBridgeManager 实例
     */
    @JvmStatic
    fun registerBridgeManager(bridgeManager: HaobaiBridgeManager) {
        // The same callback object serves every bridge, so unregistering passes the identical
        // instance to removeEventListener.
        bridgeManager.addEventListener("onUcPlayerRequested", internalEventCallback)
        Logger.d("UcActionManager", "UC动作管理器已注册到 HaobaiBridgeManager")
    }
    
    /**
     * 注销 HaobaiBridgeManager
     *
     * 注销后，UcActionListener 将不再接收该 HaobaiBridgeManager 的事件
     *
     * @param manager HaobaiBridgeManager 实例
     */
    @JvmStatic
    fun unregisterBridgeManager(manager: HaobaiBridgeManager?) {
        // A null manager makes this a no-op, though the log line is still written.
        manager?.removeEventListener("onUcPlayerRequested", internalEventCallback)
        Logger.d("UcActionManager", "UC动作管理器已从 HaobaiBridgeManager 注销")
    }
    
    /**
     * 添加UC动作监听器
     *
     * @param listener UC动作监听器
     */
    @JvmStatic
    fun addUcActionListener(listener: UcActionListener) {
        // Listeners equal to one already present are skipped, so each one gets a single call per
        // notification.
        if (!ucActionListeners.contains(listener)) {
            ucActionListeners.add(listener)
            Logger.d("UcActionManager", "添加UC动作监听器")
        }
    }
    
    /**
     * 移除UC动作监听器
     *
     * @param listener UC动作监听器
     */
    @JvmStatic
    fun removeUcActionListener(listener: UcActionListener) {
        // remove returns false for an unknown listener, and then nothing is logged.
        if (ucActionListeners.remove(listener)) {
            Logger.d("UcActionManager", "移除UC动作监听器")
        }
    }
    
    /**
     * 清除所有UC动作监听器
     */
    @JvmStatic
    fun clearAllUcActionListeners() {
        // Bridge registrations stay in place, so bridge events keep arriving but reach no one
        // until listeners are added again.
        ucActionListeners.clear()
        Logger.d("UcActionManager", "清除所有UC动作监听器")
    }
    
    /**
     * 通知登录失败
     *
     * @param errorCode 登录错误
     */
    @JvmStatic
    fun notifyLoginFailed(errorCode: ExternalLoginError) {
        Logger.d("UcActionManager", "通知登录失败: ${errorCode.message}, 错误码: ${errorCode.code}")
        
        // Iteration runs over a snapshot of the copy-on-write list, so a listener may add or
        // remove listeners during its callback without changing this pass.
        ucActionListeners.forEach { listener ->
            try {
                listener.onLoginFailed(errorCode)
            } catch (e: Exception) {
                Logger.e("UcActionManager", "通知UC动作监听器登录失败时发生错误", e)
            }
        }
    }
    
    /**
     * 通知登录成功
     */
    @JvmStatic
    fun notifyLoginSuccess() {
        Logger.d("UcActionManager", "通知登录成功")
        
        ucActionListeners.forEach { listener ->
            try {
                listener.onLoginSuccess()
            } catch (e: Exception) {
                Logger.e("UcActionManager", "通知UC动作监听器登录成功时发生错误", e)
            }
        }
    }
    
    /**
     * 通知UC支付页面请求
     *
     * @param albumId 专辑ID
     */
    @JvmStatic
    fun notifyUcPayRequested(albumId: String) {
        Logger.d("UcActionManager", "通知UC支付页面请求: albumId=$albumId")
        
        ucActionListeners.forEach { listener ->
            try {
                listener.onUcPayRequested(albumId)
            } catch (e: Exception) {
                Logger.e("UcActionManager", "通知UC动作监听器支付页面请求时发生错误", e)
            }
        }
    }
    
    /**
     * 通知 UC 播放器请求（内部方法，由事件回调触发）
     *
     * @param playerData 播放器请求数据
     */
    private fun notifyUcPlayerRequested(playerData: PlayerRequestData) {
        // Reached only through internalEventCallback; the dispatch matches notifyUcPlayerRequest
        // and only the log text differs.
        Logger.d("UcActionManager", "通知UC播放器请求: playerData=$playerData")

        ucActionListeners.forEach { listener ->
            try {
                listener.onUcPlayerRequested(playerData)
            } catch (e: Exception) {
                Logger.e("UcActionManager", "通知UC动作监听器失败", e)
            }
        }
    }

    /**
     * 直接通知UC播放器请求
     *
     * 无需经过 HaobaiBridgeManager 的事件分发机制。
     *
     * @param playerData 播放器请求数据
     */
    @JvmStatic
    fun notifyUcPlayerRequest(playerData: PlayerRequestData) {
        // For callers without a bridge; listeners cannot tell which path a request took.
        Logger.d("UcActionManager", "直接通知UC播放器请求: playerData=$playerData")

        ucActionListeners.forEach { listener ->
            try {
                listener.onUcPlayerRequested(playerData)
            } catch (e: Exception) {
                Logger.e("UcActionManager", "通知UC动作监听器失败", e)
            }
        }
    }
}
