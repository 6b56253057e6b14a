/*
 * Starts a WeChat login by creating an API client for the configured app id. If the WeChat app is
 * missing, it shows a toast and returns; otherwise it sends an auth request with user-info scope,
 * tagged with the app name.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidthirdpartylogin.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatAuthHelper {

    fun sendAuthRequest(context: Context) {
        val wxApi = WXAPIFactory.createWXAPI(context, WeChatConfig.getWeChatAppId(context), false)
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.showShort("您还未安装微信客户端！")
            return
        }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = context.getString(R.string.app_name)
        }
        wxApi.sendReq(req)
    }
}
