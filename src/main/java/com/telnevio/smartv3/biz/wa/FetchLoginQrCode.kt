/*
 * Fetches a login QR code synchronously: it starts a session using the stored auth token, then
 * turns the returned base64 image into the text encoded in its QR code. The text is written into
 * qrcodeResult, which stays unchanged on any failure (request error, empty code, undecodable image
 * or unreadable QR), so callers should preset it. executeForParsed blocks, so this must run off
 * the main thread.
 */
package com.telnevio.smartv3.biz.wa

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.QrCodeReader
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import com.androidnetworking.common.Priority
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.biz.wa.data.WAQrCode
import com.telnevio.smartv3.network.NetWorkUtils
import kotlin.jvm.internal.Ref

internal fun fetchLoginQrCode(qrcodeResult: Ref.ObjectRef<String?>) {
    val token = WAManager.getStoredAuthToken()
    AppLogger.log("WAManager getLoginQrCodeBlock -> $token")
    val startSessionReq: ANResponse<WAQrCode> =
        AndroidNetworking.post(WAManager.getStartSessionUrl())
            .setContentType("application/json")
            .addHeaders("Authorization", "Bearer $token")
            .addByteBody("{\"webhook\": \"\",\"waitQrCode\":false}".toByteArray())
            .addHeaders(NetWorkUtils.getHeadersMap())
            .setTag(WAManager.getStartSessionUrl())
            .setPriority(Priority.HIGH)
            .build()
            .executeForParsed(
                TypeToken.get(
                    WAQrCode::class.java
                )
            )
    if (startSessionReq.isSuccess) {
        val waQrCode = startSessionReq.result as? WAQrCode
        if (!TextUtils.isEmpty(waQrCode?.qrcode)) {
            try {
                var base64 = waQrCode!!.qrcode
                // Drops a data-URI prefix such as data:image/png;base64, up to the last comma;
                // with no comma the whole string is kept.
                base64 = base64.substringAfterLast(",")
                val decodeData = Base64.decode(base64, Base64.DEFAULT)
                val bitmap =
                    BitmapFactory.decodeByteArray(decodeData, 0, decodeData.size)
                // decodeByteArray returns null for bytes that are not an image, and the resulting
                // exception is caught below.
                val text = QrCodeReader.decodeQrCode(bitmap!!)
                if (text != null) {
                    qrcodeResult.element = text
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
