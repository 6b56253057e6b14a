/*
 * Gives a Fragment, or a caller with no Fragment, one object through which to reach SDK playback,
 * login, utility and payment features. Every public call is handed straight to one of four bridge
 * objects, and each bridge gets this manager as its constructor argument. When a Fragment is
 * given, its lifecycle drives setup in onCreate and teardown in onDestroy. Without one, the caller
 * must call manualInitialize and manualRelease itself. The manager also holds a coroutine scope
 * and a table of named event listeners, which are emptied and shut down on release.
 */
package com.galnevex.businesssdk.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.fragment.bridge.FragmentAudioBridge
import com.galnevex.businesssdk.fragment.bridge.FragmentLoginBridge
import com.galnevex.businesssdk.fragment.bridge.FragmentPaymentBridge
import com.galnevex.businesssdk.fragment.bridge.FragmentUtilBridge
import com.galnevex.businesssdk.network.bean.PlayListInfo
import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.entity.PlaybackMode
import com.galnevex.businesssdk.service.PaymentManager
import com.galnevex.businesssdk.utils.ChannelUtil
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * haobai渠道的Fragment桥接器
 * 用于处理在Fragment中调用SDK功能的转发
 */
class HaobaiBridgeManager private constructor(
    private val context: Context,
    private val fragment: Fragment?
) : DefaultLifecycleObserver {
    
    /**
     * Runs on the main thread, and the SupervisorJob stops one failed child from cancelling its
     * siblings. The JvmName keeps this property's getter from clashing on the JVM with the
     * explicit getCoroutineScope() below. Once the scope is cancelled on release it stays
     * cancelled, so this instance cannot launch new work after that.
     */
    @get:JvmName("coroutineScopeValue")
    internal val coroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob()
    )
    
    // 事件回调管理
    private val eventCallbacks = mutableMapOf<String, MutableList<FragmentEventCallback>>()
    
    /**
     * Property initializers run before init, so all four bridges exist before the lifecycle
     * observer is added.
     */
    private val audioBridge = FragmentAudioBridge(context, this)
    private val loginBridge = FragmentLoginBridge(context, this)  
    private val utilBridge = FragmentUtilBridge(context, this)
    private val paymentBridge = FragmentPaymentBridge(context, this)
    
    /**
     * Adding an observer to a lifecycle that is already past CREATED makes it receive onCreate
     * right away. With a null fragment no lifecycle callback ever fires.
     */
    init {
        // 注册生命周期监听
        fragment?.lifecycle?.addObserver(this)
        
        Logger.d(TAG, "HaobaiBridgeManager初始化完成")
    }
    
    /**
     * 音频相关方法
     */
    fun playContent(albumId: String, trackId: String? = null, subId: String? = null, callback: FragmentCallback<Boolean>? = null) {
        // Audio calls pass their arguments through unchanged, and a null callback means the caller
        // ignores the result.
        audioBridge.playContent(albumId, trackId, subId, callback)
    }
    
    fun resume(callback: FragmentCallback<Boolean>? = null) {
        audioBridge.resume(callback)
    }
    
    fun pause(callback: FragmentCallback<Boolean>? = null) {
        audioBridge.pause(callback)
    }
    
    fun toggle(callback: FragmentCallback<Boolean>? = null) {
        audioBridge.toggle(callback)
    }
    
    fun stop(callback: FragmentCallback<Boolean>? = null) {
        audioBridge.stop(callback)
    }
    
    fun next(callback: FragmentCallback<Boolean>? = null) {
        audioBridge.next(callback)
    }
    
    fun prev(callback: FragmentCallback<Boolean>? = null) {
        audioBridge.prev(callback)
    }
    
    fun seekTo(position: Long, callback: FragmentCallback<Boolean>? = null) {
        audioBridge.seekTo(position, callback)
    }
    
    fun isPlaying(callback: FragmentCallback<Boolean>) {
        audioBridge.isPlaying(callback)
    }
    
    fun getCurrentPlayable(callback: FragmentCallback<Playable?>) {
        audioBridge.getCurrentPlayable(callback)
    }
    
    fun getPlaylistInfo(callback: FragmentCallback<PlayListInfo?>) {
        audioBridge.getPlaylistInfo(callback)
    }
    
    fun setPlaybackMode(mode: PlaybackMode, callback: FragmentCallback<Boolean>? = null) {
        audioBridge.setPlaybackMode(mode, callback)
    }
    
    /**
     * Unlike the callback-based methods, this getter returns the bridge's value synchronously, as
     * do getPlaybackSpeed and getVolume.
     */
    fun getPlaybackMode(): PlaybackMode = audioBridge.getPlaybackMode()
    
    fun setPlaybackSpeed(speed: Float, callback: FragmentCallback<Boolean>? = null) {
        audioBridge.setPlaybackSpeed(speed, callback)
    }
    
    fun getPlaybackSpeed(): Float = audioBridge.getSpeed()
    
    fun setVolume(volume: Float) {
        audioBridge.setVolume(volume)
    }
    
    fun getVolume(): Float = audioBridge.getVolume()
    
    /**
     * 登录相关方法
     */
    fun getAccessToken(callback: FragmentCallback<String?>) {
        loginBridge.getAccessToken(callback)
    }
    
    fun getUserInfo(callback: FragmentCallback<Profile?>) {
        loginBridge.getUserInfo(callback)
    }
    
    fun ticketAuth(ticket: String, callback: FragmentCallback<String?>? = null) {
        loginBridge.ticketAuth(ticket, callback)
    }
    
    fun logout(callback: FragmentCallback<Boolean>? = null) {
        loginBridge.logout(callback)
    }
    
    /**
     * 工具类方法
     */
    fun getDeviceInfo(callback: FragmentCallback<Map<String, Any>>) {
        utilBridge.getDeviceInfo(callback)
    }
    
    fun copyToClipboard(text: String, callback: FragmentCallback<Boolean>? = null) {
        utilBridge.copyToClipboard(text, callback)
    }
    
    fun showToast(message: String, callback: FragmentCallback<Boolean>? = null) {
        utilBridge.showToast(message, callback)
    }
    
    /**
     * 支付相关方法
     */
    fun requestPayment(albumId: String, callback: FragmentCallback<Boolean>? = null) {
        // haobai渠道使用默认的listenPackageId
        val listenPackageId = ChannelUtil.INSTANCE.getDefaultListenPackageId()
        // The caller gives only the album, and the package id always comes from the channel
        // default.
        paymentBridge.requestPayment(albumId, listenPackageId, callback)
    }
    
    /**
     * 事件监听API
     */
    fun addEventListener(eventName: String, callback: FragmentEventCallback) {
        // The list is created on the first registration for a name. Adding the same callback twice
        // stores it twice, so it then fires twice per event.
        eventCallbacks.getOrPut(eventName) { mutableListOf() }.add(callback)
        Logger.d(TAG, "注册事件回调: $eventName")
    }
    
    fun removeEventListener(eventName: String, callback: FragmentEventCallback) {
        // Removes only the first matching entry. The list stays in the map even when it becomes
        // empty, and an unknown event name does nothing.
        eventCallbacks[eventName]?.remove(callback)
        Logger.d(TAG, "移除事件回调: $eventName")
    }
    
    /**
     * 内部事件通知方法
     */
    internal fun getCoroutineScope(): CoroutineScope = coroutineScope

    /**
     * Iterates a snapshot copy, so a listener can add or remove listeners during dispatch without
     * breaking the loop. Each call is wrapped on its own, so one throwing listener doesn't stop
     * the rest. An event with no listeners is simply dropped.
     */
    internal fun notifyEvent(eventName: String, vararg params: Any) {
        eventCallbacks[eventName]?.toList()?.forEach { callback ->
            try {
                callback.onEvent(eventName, *params)
            } catch (e: Exception) {
                Logger.e(TAG, "事件回调执行错误: $eventName", e)
            }
        }
    }
    
    /**
     * LifecycleObserver回调
     */
    override fun onCreate(owner: LifecycleOwner) {
        Logger.d(TAG, "Fragment onCreate")
        
        // 初始化各个桥接器
        audioBridge.initialize()
        // Bridges start in a fixed order: audio, login, util, payment. Only then is the manager
        // registered with PaymentManager.
        loginBridge.initialize()
        utilBridge.initialize()
        paymentBridge.initialize()
        
        // 注册到PaymentManager
        PaymentManager.registerBridgeManager(this)
    }
    
    override fun onStart(owner: LifecycleOwner) {
        Logger.d(TAG, "Fragment onStart")
    }
    
    override fun onResume(owner: LifecycleOwner) {
        Logger.d(TAG, "Fragment onResume")
    }
    
    override fun onPause(owner: LifecycleOwner) {
        Logger.d(TAG, "Fragment onPause")
    }
    
    override fun onStop(owner: LifecycleOwner) {
        Logger.d(TAG, "Fragment onStop")
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        // Teardown order is: release the bridges, unregister from PaymentManager, cancel the
        // scope, then drop the listeners.
        Logger.d(TAG, "Fragment onDestroy")
        
        // 释放各个桥接器
        audioBridge.release()
        loginBridge.release()
        utilBridge.release()
        paymentBridge.release()
        
        // 从PaymentManager注销
        PaymentManager.unregisterBridgeManager(this)
        
        // 取消协程
        coroutineScope.cancel()
        
        // 清理事件回调
        eventCallbacks.clear()
    }
    
    /**
     * 手动初始化
     */
    fun manualInitialize() {
        // Does the same steps as onCreate. Use it when there is no Fragment lifecycle to trigger
        // them.
        Logger.d(TAG, "手动初始化桥接器")
        
        audioBridge.initialize()
        loginBridge.initialize()
        utilBridge.initialize()
        paymentBridge.initialize()
        
        // 注册到PaymentManager
        PaymentManager.registerBridgeManager(this)
        
        Logger.d(TAG, "手动初始化桥接器完成")
    }
    
    /**
     * 手动释放
     */
    fun manualRelease() {
        // Does the same steps as onDestroy. A later manualInitialize would restart the bridges but
        // not the cancelled coroutine scope.
        Logger.d(TAG, "手动释放桥接器")
        
        audioBridge.release()
        loginBridge.release()
        utilBridge.release()
        paymentBridge.release()
        
        // 从PaymentManager注销
        PaymentManager.unregisterBridgeManager(this)
        
        coroutineScope.cancel()
        eventCallbacks.clear()
        
        Logger.d(TAG, "手动释放桥接器完成")
    }
    
    companion object {
        private const val TAG = "HaobaiBridgeManager"
        
        /**
         * 创建桥接器实例
         * @param context 上下文
         * @param fragment Fragment实例（可为null，用于无关联Fragment的场景）
         * @return 桥接器实例，如果不是haobai渠道或BusinessSDK尚未初始化则返回null
         */
        fun create(context: Context, fragment: Fragment?): HaobaiBridgeManager? {
            // 只有haobai渠道才初始化
            if (!ChannelUtil.INSTANCE.isHaobaiChannel()) {
                // The channel check runs first, so a non-haobai build returns null even if the SDK
                // is ready.
                Logger.w(TAG, "只有haobai渠道支持Fragment模式")
                return null
            }
            
            // 检查BusinessSDK是否已初始化
            if (!BusinessSDK.isInitialized()) {
                Logger.e(TAG, "BusinessSDK尚未初始化")
                return null
            }
            
            // The constructor is private, so this is the only way to get an instance, and it is
            // reached only after both checks pass.
            return HaobaiBridgeManager(context, fragment)
        }
    }
}
