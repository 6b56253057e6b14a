/*
 * Handles the outcomes WeChatBaseActivity reports: a LoginResponse is posted to EventTracker under
 * third_party_login_response, and an outcome that cannot continue is logged and toasted when a
 * message exists, then ends the activity.
 */
package com.telnevio.smartv3.co_fit.wxapi

import com.android.mltcode.paycertificationapi.EventTracker
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import com.telnevio.androidthirdpartylogin.wechat.WeChatBaseActivity

class WXEntryActivity : WeChatBaseActivity() {
    /**
     * 成功：发送登录结果
     * @param loginResponse 登录成功返回
     */
    override fun loginSuccess(loginResponse: LoginResponse) {
        EventTracker.post("third_party_login_response", loginResponse)
    }

    /**
     * 不能继续：记录并提示错误描述，然后退出
     * @param resultMsg 错误描述信息
     */
    override fun toStartActivity(resultMsg: String?) {
        resultMsg?.let {
            LogUtils.d(it)
            ToastUtils.showLong(it, *arrayOf<Any>())
        }
        // Runs even for a null message, so the activity closes either way.
        finish()
    }
}
