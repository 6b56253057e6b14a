/*
 * Broadcast receiver that, on each broadcast delivered to it, creates a WeChat API object with the
 * app id WeChatConfig returns for that context.
 */
package com.telnevio.androidthirdpartylogin.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.WeChatConfig
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatRegister : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        WXAPIFactory.createWXAPI(context, WeChatConfig.getWeChatAppId(context), false)
    }
}
