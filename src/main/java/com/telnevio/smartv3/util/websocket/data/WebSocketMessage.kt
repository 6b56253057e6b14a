package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep

/**
 * 定义 WebSocket 消息的通用结构
 * 所有消息都应继承自此类
 */
@Keep
abstract class WebSocketMessage {
    /** 会话ID */
    abstract val sessionId: String?
    /** 请求ID */
    abstract val request_id: String?
}
