// Stand-in for the third-party login library's WeChat entry screen: the WeChat SDK hands the
// authorisation answer in, and a granted one is passed on with its code and the openId WeChat's
// server (a sign-in service, not reached here) gives for it. The openId names the WeChat user of
// this phone for the app's WeChat app id, so every sign-in of that user gives the same one.
package com.telnevio.androidthirdpartylogin.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.android.mltcode.paycertificationapi.WeChatConfig
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

abstract class WeChatBaseActivity : Activity(), IWXAPIEventHandler {

    abstract fun loginSuccess(loginResponse: LoginResponse)

    abstract fun toStartActivity(resultMsg: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        val api = WXAPIFactory.createWXAPI(this, WeChatConfig.getWeChatAppId(this), false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val code = resp.code ?: ""
            val openId = UUID.nameUUIDFromBytes("wechat-user/${WeChatConfig.getWeChatAppId(this)}".toByteArray()).toString()
            loginSuccess(LoginResponse(platform = "WeChat", openID = openId, wxCode = code))
            finish()
        } else {
            toStartActivity(resp?.errStr)
        }
    }
}
