/*
 * Notifies other apps through a broadcast. Each public send method fixes a type code and fills the
 * matching BroadcastData field, then hands off to sendBroadcast. sendBroadcast wraps the data in a
 * BroadcastMessage, serializes it with Gson, Base64-encodes the UTF-8 bytes, and puts the result
 * in the "message" extra, with the sender's package name in "from". parseBroadcastMessage reverses
 * that encoding for a receiver. Failures on both sides are logged rather than thrown, and a failed
 * parse returns null.
 */
package com.galnevex.businesssdk.webview.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.galnevex.businesssdk.utils.Logger

/**
 * 广播通知管理工具类，用于向第三方应用发送通知信息
 */
object NotificationBroadcastManager {
    /**
     * One Gson instance serves both sending and parsing, so both sides map fields the same way.
     */
    private val gson = Gson()
    
    /**
     * 通知类型说明
     */
    object NotificationType {
        // 支付通知
        const val PAYMENT = 1
        
        // 搜索失败通知
        const val SEARCH_FAILED = 2
        
        // 无可播内容通知
        const val NO_PLAYABLE_CONTENT = 3
    }
    
    /**
     * 广播消息类
     */
    data class BroadcastMessage(
        val listenPackageId: String,
        val type: Int,
        val data: BroadcastData
    )
    
    /**
     * 广播数据类
     */
    data class BroadcastData(
        val errorMessage: String,
        val query: String? = null,
        val albumId: String? = null
    )
    
    /**
     * 通用广播发送方法
     * @param context 上下文
     * @param listenPackageId 第三方应用的包名
     * @param notificationType 通知类型
     * @param data 广播数据
     */
    private fun sendBroadcast(
        context: Context,
        listenPackageId: String,
        notificationType: Int,
        data: BroadcastData
    ) {
        try {
            // 构建广播消息
            val jsonData = BroadcastMessage(
                listenPackageId = listenPackageId,
                type = notificationType,
                data = data
            )
            
            // 转换为JSON字符串
            val message = gson.toJson(jsonData)
            
            // 记录发送信息
            Logger.d("NotificationBroadcastManager", "准备发送广播通知: $message")
            
            // 创建Intent并添加action和data
            val intent = Intent("com.cloudapp.cloud.APP_MESSAGE").apply {
                // The action and data URI are the same for every notification; the intended
                // recipient appears only as listenPackageId inside the JSON.
                this.data = Uri.parse("package://com.cloudapp.cloud")
                putExtra("from", context.packageName)
                // Base64.DEFAULT inserts line breaks in long output, and parseBroadcastMessage
                // decodes with the same flag, which accepts them.
                putExtra("message", Base64.encodeToString(message.toByteArray(Charsets.UTF_8), Base64.DEFAULT))
            }
            
            // 发送广播
            context.sendBroadcast(intent)
            
            Logger.d("NotificationBroadcastManager", "已发送类型为${notificationType}的广播通知给第三方应用")
        } catch (e: Exception) {
            Logger.e("NotificationBroadcastManager", "发送广播通知失败: ${e.message}", e)
        }
    }
    
    /**
     * 解析广播消息
     * @param encodedMessage Base64编码的消息字符串
     * @return 解析后的消息对象，解析失败则返回null
     */
    fun parseBroadcastMessage(encodedMessage: String): BroadcastMessage? {
        return try {
            // Malformed Base64 throws here and malformed JSON throws in fromJson; both are caught
            // below and turned into null.
            val decodedBytes = Base64.decode(encodedMessage, Base64.DEFAULT)
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            gson.fromJson(decodedString, BroadcastMessage::class.java)
        } catch (e: Exception) {
            Logger.e("NotificationBroadcastManager", "解析广播消息失败: ${e.message}", e)
            null
        }
    }
    
    /**
     * 发送支付通知广播
     * @param context 上下文
     * @param listenPackageId 第三方应用的包名
     * @param errorMessage 错误信息
     */
    fun sendPaymentNotification(
        context: Context,
        listenPackageId: String,
        errorMessage: String
    ) {
        // Only errorMessage is set, so the payment JSON carries no query or albumId keys.
        sendBroadcast(
            context = context,
            listenPackageId = listenPackageId,
            notificationType = NotificationType.PAYMENT,
            data = BroadcastData(
                errorMessage = errorMessage
            )
        )
    }
    
    /**
     * 发送搜索失败通知广播
     * @param context 上下文
     * @param listenPackageId 第三方应用的包名
     * @param errorMessage 错误信息
     * @param query 搜索关键词
     */
    fun sendSearchFailedNotification(
        context: Context,
        listenPackageId: String,
        errorMessage: String,
        query: String? = null
    ) {
        // A null query is dropped from the JSON, so receivers must treat a missing key as no
        // keyword.
        sendBroadcast(
            context = context,
            listenPackageId = listenPackageId,
            notificationType = NotificationType.SEARCH_FAILED,
            data = BroadcastData(
                errorMessage = errorMessage,
                query = query
            )
        )
    }
    
    /**
     * 发送无可播内容通知广播
     * @param context 上下文
     * @param listenPackageId 第三方应用的包名
     * @param errorMessage 错误信息
     * @param albumId 专辑ID
     */
    fun sendNoContentNotification(
        context: Context,
        listenPackageId: String,
        errorMessage: String,
        albumId: String? = null
    ) {
        // albumId is optional like query, and a null value leaves the key out of the message.
        sendBroadcast(
            context = context,
            listenPackageId = listenPackageId,
            notificationType = NotificationType.NO_PLAYABLE_CONTENT,
            data = BroadcastData(
                errorMessage = errorMessage,
                albumId = albumId
            )
        )
    }
}
