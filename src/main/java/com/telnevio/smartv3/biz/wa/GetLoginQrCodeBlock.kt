/*
 * Gets a login QR code with the stored token, reads the text encoded in its image and writes that
 * text into the caller's ObjectRef. The steps are to POST a fixed JSON body, parse the reply into
 * WAQrCode, Base64-decode the image, build a Bitmap and decode it with QrCodeDecoder. The ref is
 * written only when every step yields a value, so on any failure it keeps what the caller put
 * there.
 */
package com.telnevio.smartv3.biz.wa

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.QrCodeDecoder
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.biz.wa.data.WAQrCode
import kotlin.jvm.internal.Ref

suspend fun getLoginQrCodeBlock(qrcodeResult: Ref.ObjectRef<String>) {
    val token = WAManager.getToken()
    Logger2.instance.d("WAManager getLoginQrCodeBlock -> $token")
    val call = AndroidNetworking.post(WAManager.getLoginQrCodeUrl())
        .setContentType("application/json")
        .addHeaders("Authorization", "Bearer $token")
        .addByteBody("{\"webhook\": \"\",\"waitQrCode\":false}".toByteArray()).setTag(WAManager.getLoginQrCodeUrl())
        .setPriority(Priority.HIGH)
        .build()
    val result = call.executeForParsed<WAQrCode>(TypeToken.get(WAQrCode::class.java))
    if (result.isSuccess) {
        val qrCode = result.getResult() as? WAQrCode
        if (!TextUtils.isEmpty(qrCode?.qrcode)) {
            try {
                // The QR code arrives as a data URI; only the Base64 part after the comma is decoded
                val encodeByte =
                    Base64.decode(qrCode!!.qrcode.substringAfter(","), Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
                // decodeByteArray returns null for bytes it cannot read as an image, so the !!
                // then throws. The catch below only prints that exception and leaves the ref
                // untouched.
                val content = QrCodeDecoder.instance.decode(bitmap!!)
                if (content != null) {
                    qrcodeResult.element = content
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
