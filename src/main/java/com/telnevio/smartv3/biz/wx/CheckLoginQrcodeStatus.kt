/*
 * Asks the server once for the login QR code status of the given key and writes the resulting
 * WxLoginQrCodeState into the caller's ObjectRef rather than returning it. The request runs
 * synchronously through executeForParsed, so the calling coroutine waits for the reply. A network
 * failure or a reply without data both end as Error.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.biz.wx.data.WxLoginQrCodeState
import com.telnevio.smartv3.biz.wx.data.WxLoginQrCodeStatus
import com.telnevio.smartv3.biz.wx.data.WxResponse
import kotlin.jvm.internal.Ref

suspend fun checkLoginQrcodeStatus(
    key: String,
    loginStatus: Ref.ObjectRef<WxLoginQrCodeState>
) {
    val response = AndroidNetworking.get(WxManager.checkLoginStatusUrl)
        .addQueryParameter("key", key)
        .setPriority(Priority.HIGH)
        .build()
        .executeForParsed(
            TypeToken.getParameterized(WxResponse::class.java, WxLoginQrCodeStatus::class.java)
        )
    if (response.isSuccess) {
        // The cast is unchecked and holds only because the TypeToken above parses the body as
        // WxResponse of WxLoginQrCodeStatus.
        val resp = response.result as WxResponse<WxLoginQrCodeStatus>
        AppLogger.log("WxManager checkLoginQrcodeStatus onResponse -> $resp")

        loginStatus.element = if (resp.data == null) {
            WxLoginQrCodeState.Error
        } else {
            // This check must come before the when, because state 1 alone would map to Scanning;
            // only state 1 paired with this exact message text gives Verification.
            if (1 == resp.data?.state && "请提交验证码后登录" == resp.data?.msg) {
                WxLoginQrCodeState.Verification
            } else {
                // For example, state 2 gives Scanned, while a state such as 3 has no branch and
                // gives Unknown.
                when (resp.data?.state) {
                    0 -> WxLoginQrCodeState.NotScanned
                    1 -> WxLoginQrCodeState.Scanning
                    2 -> WxLoginQrCodeState.Scanned
                    4 -> WxLoginQrCodeState.ExitScanning
                    else -> WxLoginQrCodeState.Unknown
                }
            }
        }
    } else {
        AppLogger.error("WxManager checkLoginQrcodeStatus -> network error: " + response.error?.errorDetail)
        loginStatus.element = WxLoginQrCodeState.Error
    }

}
