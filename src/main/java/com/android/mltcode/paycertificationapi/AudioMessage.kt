/*
 * Describes one speech translation request and turns it into an OkHttp Request. The companion
 * create fills in the stored user's identity and turns on streaming, while construction itself
 * snapshots device and app details from the BLE cache into a JSON header string. toRequest then
 * copies the fields into a TranslateRequestBuilder and attaches that header.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.BleInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import okhttp3.Request

data class AudioMessage constructor(
    var from: String,
    var to: String,
    var tts: Boolean = false,
    var ttsLang: String = "",
    var model: String = "openai",
    var uid: String = "",
    val sessionId: String = "",
    var stream:Boolean =false,
    var audioForm: String = "pcm",
    var silenceTimeout:Long = 1200,
    var deviceType: Int =0){
    companion object {
        fun create(
            from: String = "zh-CN", to: String = "en-Us", tts: Boolean = true
        ): AudioMessage {
            // If parsing the stored user yields null, a default AppUser supplies the identity;
            // create also passes the target language as the TTS language.
            val uid = (Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
                ?: AppUser()).identity
            return AudioMessage(from, to, tts, to, uid = uid, stream=true)
        }
    }

    // Device and app details sent as the "BleInfo" header
    private val bleInfo: String

    /**
     * Runs on every construction, so the header reflects the BLE cache at that moment rather than
     * when toRequest is called.
     */
    init {
        val gson = Gson()
        val mBleName: String = BleCache.mBleName
        val mFirmwareFlag: String = BleCache.mFirmwareFlag
        val mFirmwareVersion: String = BleCache.getString(BleKey.FIRMWARE_VERSION)
        val devicesType = "2"
        val appVersion: String = AppUtils.getAppVersionName()
        // Read from storage again, independent of the uid property, so the header and request uid
        // can differ.
        val uid = (Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()).identity
        // Colons are stripped, so "AA:BB:CC" becomes "AABBCC".
        val mac: String = BleCache.mBleAddress.replace(":", "")
        bleInfo = gson.toJson(
            BleInfo(
                uid,
                mBleName,
                mFirmwareFlag,
                devicesType,
                mFirmwareVersion,
                appVersion,
                mac,
                0
            )
        )
    }

    fun toRequest(): Request =
        TranslateRequestBuilder().setFrom(from).setTo(to).setUid(uid).setModel(model).setTts(tts)
            .setTtsLang(to).setStream(stream).setAudioFrom(audioForm)
            .setSilenceTimeout(silenceTimeout)
            .setHeader("BleInfo", bleInfo).build()
}
