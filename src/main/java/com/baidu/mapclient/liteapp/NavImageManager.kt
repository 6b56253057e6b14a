/*
 * Sends a navigation guide image to the connected BLE device: sendNavImage snapshots the map,
 * draws the guide text onto it, encodes the result and streams it under NAVI_IMAGE. The isSyncing
 * flag is set before the snapshot and cleared by the failure branches or by the BLE callbacks, so
 * calls made while a send is in flight are dropped. init registers the callback and a screen-state
 * receiver, which destroy unregisters.
 */
package com.baidu.mapclient.liteapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.baidu.mapapi.map.BaiduMap
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNaviImage

class NavImageManager {

    internal val TAG = this::class.java.simpleName

    /**
     * 监听屏幕亮灭的广播
     */
    private val mReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                AppLogger.log("$TAG -> ${intent?.action}")
            }
        }
    }

    /**
     * 蓝牙信息接收机制处理
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Only NAVI_IMAGE timeouts release the flag; timeouts of other commands leave it set.
            if (bleKey == BleKey.NAVI_IMAGE) {
                isSyncing = false
            }
        }

        override fun onStreamProgress(
            isSending: Boolean,
            transEven: Int,
            transProgress: Int,
            transTotal: Int,
            bleKey: BleKey
        ) {
            if (isSending) {
                isSyncing = true
                // The flag is cleared 500 ms after the final chunk is reported, for example
                // progress 10 of total 10, not immediately. The Handler uses the looper of the
                // thread running this callback.
                if (transProgress == transTotal) {
                    Handler().postDelayed({
                        AppLogger.log("$TAG -> send done")
                        isSyncing = false
                    }, 500)
                }
            } else {
                // Any non-sending progress report clears the flag, whatever the key.
                isSyncing = false
            }
        }

        // A connect or a disconnect ends any transfer in flight, so the flag is reset either way.
        override fun onSessionStateChange(connected: Boolean) {
            isSyncing = false
        }
    }

    /**
     * 是否正在同步
     */
    private var isSyncing = false

    init {
        AppLogger.log("$TAG -> init")

        // 初始化标识
        isSyncing = false

        // 注册见证者
        BleConnector.addHandleCallback(mBleHandleCallback)

        // 注册广播
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // The receiver is registered on the application context, so it outlives any screen until
        // destroy unregisters it. unregisterReceiver throws if the receiver is not registered, so
        // destroy should run once per instance.
        Utils.getApp().registerReceiver(mReceiver, intentFilter)
    }

    /**
     * 销毁
     */
    fun destroy() {
        // 初始化标识
        isSyncing = false

        // 注销见证者
        BleConnector.removeHandleCallback(mBleHandleCallback)

        // 注销广播
        Utils.getApp().unregisterReceiver(mReceiver)
    }

    /**
     * 发送导航图
     */
    fun sendNavImage(map: BaiduMap, guideText: String, type: NavType) {
        // 防抖
        if (isSyncing || !BleConnector.isAvailable()) {
            AppLogger.log("$TAG -> can not sendNavImage")
            return
        }

        AppLogger.log("$TAG -> sendNavImage $type, $guideText")
        // The flag is set before the asynchronous snapshot, so a second call that arrives during
        // the capture is rejected. Every failure branch below resets it.
        isSyncing = true
        map.snapshot { mapBitmap ->
            try {
                // An empty bitmap cannot be composed into a guide image, so the send is abandoned.
                if (mapBitmap.width == 0 || mapBitmap.height == 0) {
                    isSyncing = false
                    AppLogger.log("$TAG -> snapshot bitmap error")
                    return@snapshot
                }
                val image = NavGuideImage()
                val bitmap = image.getNavGuideBitmap(
                    mapBitmap,
                    if (TextUtils.isEmpty(guideText)) "开始导航" else guideText,
                    type,
                    SizeUtils.dp2px(100f)
                )
                val byteArray = image.getNavGuideByteArray(bitmap)
                // On success the flag stays set until the stream callbacks clear it. A null
                // encoding releases it at once.
                byteArray?.let {
                    BleNaviImage(it).also {
                        BleConnector.sendStream(BleKey.NAVI_IMAGE, it.toByteArray())
                    }
                } ?: run {
                    isSyncing = false
                    AppLogger.log("$TAG -> guide image encode error")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isSyncing = false
                AppLogger.log("$TAG -> snapshot bitmap error: ${e.message}")
            }
        }
    }

    /**
     * The three listed firmware flags never support the image. Any other firmware does only when
     * the cached capability equals 1.
     */
    companion object {

        /**
         * 是否支持导航图
         */
        fun isSupportNavImage(): Boolean =
            when (BleCache.mFirmwareFlag) {
                "AC05W_C032_S09",
                "AC05W_C035_S09",
                "AC05W_C033" -> false
                else -> BleCache.mSupportNavImage == 1
            }
    }
}
