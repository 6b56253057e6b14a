package com.android.mltcode.paycertificationapi

import android.app.Application
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Registers the app with WeChat, which it shares to and logs in with. */
object ShareInitializer : Initializer {
    override fun initialize(app: Application) {
        val appId = WeChatConfig.getWeChatAppId(app)
        WXAPIFactory.createWXAPI(app, appId, false).registerApp(appId)
    }
}
