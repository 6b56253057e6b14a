package com.android.mltcode.paycertificationapi

import android.app.Application
import com.telnevio.smartv3.biz.wa.WAManager
import com.telnevio.smartv3.biz.wx.WxManager

/**
 * The third-party apps' bridges to the watch (the watch's BleChatApp / BleChatMessage name WeChat
 * and WhatsApp its third-party apps): WxManager and WAManager listen to the watch from here on. The
 * third-party SDKs are stand-ins in this build (the sign-ins, set up by the login chooser; WeChat,
 * by ShareInitializer).
 */
object ThirdPartyInitializer : Initializer {
    override fun initialize(app: Application) {
        WxManager.init(app)
        WAManager.init(app)
    }
}
